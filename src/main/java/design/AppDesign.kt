/*
 * Sizes and text styles of the channel and programme pages, held in plain classes that
 * AppDimensions and AppTypography gather and give phone defaults. Composables read them through
 * appDimensions and appTypography, which return whatever value the LocalDimensions and
 * LocalTypography composition locals hold at that point in the tree. Every value is a constructor
 * val, so a set never changes after it is built; a different layout needs a new instance provided
 * through those locals.
 */
package design

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.LocalDimensions
import theme.LocalTypography

/** The page's inner padding. */
class PagePadding(val horizontal: Dp, val vertical: Dp) {
    /**
     * Horizontal goes to start and end and vertical to top and bottom; with the default 16 dp and
     * 8 dp that is 16 dp at each side and 8 dp above and below.
     */
    fun toPaddingValues() = PaddingValues(horizontal = horizontal, vertical = vertical)
}

/**
 * Only wraps the page padding; AppDimensions.page gives it 16 dp horizontal and 8 dp vertical by
 * default.
 */
class PageDimensions(val padding: PagePadding)

/**
 * small, large and descriptionWidth have no default and must be passed; the default AppDimensions
 * passes 32, 24 and 560 dp, and the other four keep 8, 2, 120 and 64 dp.
 */
class Sizes(val small: Dp, val large: Dp, val descriptionWidth: Dp, val cornerRadius: Dp = 8.dp, val borderWidth: Dp = 2.dp, val keyArtHeight: Dp = 120.dp, val medium: Dp = 64.dp)

/**
 * Only extraLarge has a default (32 dp); with AppDimensions' 8, 16 and 24 dp the default steps
 * rise by 8 dp each.
 */
class SpacingSizes(val small: Dp, val medium: Dp, val large: Dp, val extraLarge: Dp = 32.dp)

/** Sizes of the channel and programme pages' design (phone values by default). */
class AppDimensions(
    val page: PageDimensions = PageDimensions(PagePadding(16.dp, 8.dp)),
    val sizes: Sizes = Sizes(small = 32.dp, large = 24.dp, descriptionWidth = 560.dp),
    val spacing: SpacingSizes = SpacingSizes(small = 8.dp, medium = 16.dp, large = 24.dp),
    val card: CardDimensions = CardDimensions(DpSize(160.dp, 90.dp), cornerRadius = 8.dp, logoSize = 24.dp),
    val button: ButtonDimensions = ButtonDimensions(height = 40.dp),
    val cornerRadius: Dp = 8.dp,
    val dateLabel: DateLabelDimensions = DateLabelDimensions(minWidth = 160.dp),
    val layout: LayoutDimensions = LayoutDimensions(Margins(start = 16.dp)),
    val badge: BadgeDimensions = BadgeDimensions(digitOffset = 6.dp, digitWidth = 2.dp),
    val playerControls: PlayerControlDimensions = PlayerControlDimensions(iconSize = 24.dp, buttonSize = 48.dp),
)

/** The player's round control buttons: icon and button size. */
class PlayerControlDimensions(val iconSize: Dp, val buttonSize: Dp)

/** A number badge's start offset per digit and the text width per digit. */
class BadgeDimensions(val digitOffset: Dp, val digitWidth: Dp)

/** The page layout's outer margins. */
class LayoutDimensions(val margins: Margins)

/**
 * Only a start margin; AppDimensions.layout sets it to 16 dp, equal to the page's default
 * horizontal padding.
 */
class Margins(val start: Dp)

/** A card's [size], its rounded corners and the height of the provider logos on it. */
class CardDimensions(val size: DpSize, val cornerRadius: Dp, val logoSize: Dp)

/**
 * 40 dp in the default AppDimensions.
 */
class ButtonDimensions(val height: Dp)

/**
 * A lower bound on the label's width: 160 dp by default, the same as the default card width.
 */
class DateLabelDimensions(val minWidth: Dp)

/** Text styles of the same design, light text for the dark pages. */
class AppTypography(
    val title: TextStyle = TextStyle(color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold),
    val subtitle: TextStyle = TextStyle(color = Color.White, fontSize = 18.sp),
    val body: TextStyle = TextStyle(color = Color(0xFFD9D9D9), fontSize = 14.sp),
    val caption: TextStyle = TextStyle(color = Color(0xFFB3B3B3), fontSize = 12.sp),
    val label: TextStyle = TextStyle(color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold),
    val heading: TextStyle = TextStyle(color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold),
    val headingSmall: TextStyle = TextStyle(color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold),
    val display: TextStyle = TextStyle(color = Color.White, fontSize = 32.sp, fontWeight = FontWeight.Bold),
    val headlineSmall: TextStyle = TextStyle(color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold),
    val titleMedium: TextStyle = TextStyle(color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium),
    val bodyLarge: TextStyle = TextStyle(color = Color(0xFFD9D9D9), fontSize = 16.sp),
    val bodyMedium: TextStyle = TextStyle(color = Color(0xFFD9D9D9), fontSize = 14.sp),
    val bodySmall: TextStyle = TextStyle(color = Color(0xFFD9D9D9), fontSize = 12.sp),
    val labelLarge: TextStyle = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium),
    val labelSmall: TextStyle = TextStyle(color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Medium),
    val button: TextStyle = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold),
    val cardTitle: TextStyle = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium),
)

/**
 * The getter is composable because it reads a composition local, so it can only be called during
 * composition.
 */
val appDimensions: AppDimensions
    @Composable get() = LocalDimensions.current

/**
 * Like appDimensions, it returns the typography the nearest LocalTypography value supplies and
 * must be read in composition.
 */
val appTypography: AppTypography
    @Composable get() = LocalTypography.current
