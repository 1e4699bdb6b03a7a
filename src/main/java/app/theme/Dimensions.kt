package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.tv.layout.ButtonSetup
import app.tv.layout.CardsSetup
import app.tv.layout.ChromecastStyle
import app.tv.layout.Dimens
import app.tv.layout.EpgSetup
import app.tv.layout.PageSetup
import app.tv.layout.PlayerSetup
import app.tv.layout.ScheduleSetup
import app.tv.layout.SideMenuSetup
import app.tv.layout.SyleLiaPageSetup
import app.tv.layout.TextSizes

/**
 * Dimensions - Design system defining layout, sizing, and spacing constants.
 * Groups the measurement values for buttons, text sizes, cards, pages, the player, the EPG, menus and more.
 *
 * @property spacing base spacing scale
 * @property cornerSize corner radius for rounded elements
 */
data class Dimensions(
    val button: ButtonSetup,
    val textSizes: TextSizes,
    val cards: CardsSetup,
    val page: PageSetup,
    val syleLiaPage: SyleLiaPageSetup,
    val chromecast: ChromecastStyle,
    val spacing: Dimens = Dimens,
    val cornerSize: Dp = 8.dp,
    val focus: FocusScale = FocusScale(),
    val player: PlayerSetup,
    val epg: EpgSetup,
    val sideMenu: SideMenuSetup,
    val schedule: ScheduleSetup,
    val numbered: Numbered,
)
