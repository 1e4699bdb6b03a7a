/*
 * Builds the theme for a brand. It picks a light or dark color scheme, sorts the device into TV,
 * tablet or mobile from the current configuration, and chooses dimension presets for that device
 * type. It then derives fonts from the brand, colors and text sizes, and passes brand, colors,
 * dimensions and fonts to content through composition locals. The brand local is set outermost, so
 * anything inside content that reads LocalProviderTheme finds it. Reading it with no provider
 * throws the "No Brand provided" error.
 */
package app.theme

import app.time.Brand
import no.midedex.app.BuildConfig
import app.tv.layout.ButtonSetup
import app.tv.layout.CardSizes
import app.tv.layout.CardsPresets
import app.tv.layout.PageSetups
import app.tv.layout.PillShape
import app.tv.layout.RoundedShape
import app.tv.layout.ScheduleSetups
import app.tv.layout.ShapePresets
import app.tv.layout.PlayerSetups
import app.tv.layout.SideMenuSetups
import app.tv.layout.SyleLiaPageSetups
import app.tv.layout.TextSizePresets

import android.content.res.Configuration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

/** The brand the current composition is themed for. */
val LocalProviderTheme: ProvidableCompositionLocal<Brand> = staticCompositionLocalOf { error("No Brand provided") }

/**
 * Defaults to the brand from BuildConfig. The configuration is read during composition, so a
 * configuration change recomposes this with a new device type and new dimensions.
 */
@Composable
fun ProviderThemeContent(
    brand: Brand = BuildConfig.BRAND_ENUM,
    content: @Composable () -> Unit) {

    // Only Brand.STRIM gets the light scheme; every other brand is dark.
    val isDark = brand != Brand.STRIM
    val colorScheme = if (isDark) ThemeColors.darkColors else ThemeColors.lightColors
    val config = LocalConfiguration.current
    // TV is checked first, so a television whose smallest width is 600dp or more is still TV, not
    // tablet. For example, a non-TV device with a smallest width of 800dp becomes TABLET, and one
    // at 411dp becomes MOBILE.
    val isTv = (config.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
    val isTablet = config.smallestScreenWidthDp >= 600
    val deviceType = when {
        isTv -> DeviceType.TV
        isTablet -> DeviceType.TABLET
        else -> DeviceType.MOBILE
    }
    // Mobile uses createDimensions, while tablet and TV build Dimensions inline. The button
    // numbers are 48 and 12 on tablet and 32 and 8 on TV. STRIM gets RoundedShape(8f) and every
    // other brand gets a pill.
    val dimens = when (deviceType) {
        DeviceType.MOBILE -> createDimensions(brand)
        DeviceType.TABLET -> Dimensions(
            button = ButtonSetup(
                48f,
                12f,
                if (brand == Brand.STRIM) RoundedShape(8f) else PillShape(),
            ),
            textSizes = TextSizePresets.large,
            cards = CardsPresets.large,
            page = PageSetups.secondary,
            syleLiaPage = SyleLiaPageSetups.large,
            chromecast = ShapePresets.large,
            player = PlayerSetups.medium,
            epg = CardSizes.regular,
            sideMenu = SideMenuSetups.sideMenu,
            schedule = ScheduleSetups.medium,
            numbered = dimensionsForDevice(brand, DeviceType.TABLET),
        )
        DeviceType.TV -> Dimensions(
            button = ButtonSetup(
                32f,
                8f,
                if (brand == Brand.STRIM) RoundedShape(8f) else PillShape(),
            ),
            textSizes = TextSizePresets.alternate,
            cards = CardsPresets.alternate,
            page = PageSetups.tertiary,
            syleLiaPage = SyleLiaPageSetups.alternate,
            chromecast = ShapePresets.alternate,
            player = PlayerSetups.large,
            epg = CardSizes.focused,
            sideMenu = SideMenuSetups.sideMenu,
            schedule = ScheduleSetups.large,
            numbered = dimensionsForDevice(brand, DeviceType.TV),
        )
    }
    // Fonts take the chosen text sizes, so they can only be built after dimens.
    val fonts = createFonts(brand, colorScheme, dimens.textSizes)

    // Brand is provided first, then colors, then dimensions and fonts together, so content sees
    // all four.
    ThemedContentProvider(brand) {
        CompositionLocalProvider(ThemeColors.colorsLocal provides colorScheme) {
            CompositionLocalProvider(
                LocalDimensions provides dimens,
                LocalFonts provides fonts,
                content = content,
            )
        }
    }
}

/**
 * Provides the brand to LocalProviderTheme around content. remember has no key, so the brand from
 * the first composition stays provided even if a later recomposition passes a different one.
 */
@Composable
fun ThemedContentProvider(
    brand: Brand,
    content: @Composable () -> Unit) {

    val currentBrand = remember {
        brand
    }
    CompositionLocalProvider(LocalProviderTheme provides currentBrand, content = content)
}
