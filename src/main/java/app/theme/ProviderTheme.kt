package app.theme

import app.time.Brand
import app.config.BrandConfig
import app.tv.layout.ButtonSetup
import app.tv.layout.CardSizes
import app.tv.layout.CardsPresets
import app.tv.layout.Dimens
import app.tv.layout.PageSetups
import app.tv.layout.PillShape
import app.tv.layout.RoundedShape
import app.tv.layout.ScheduleSetups
import app.tv.layout.ShapePresets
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
 * Builds colors, dimensions and fonts for the brand and current device, then provides them to
 * content.
 */
@Composable
fun ProviderThemeContent(
    brand: Brand = BrandConfig.brand,
    content: @Composable () -> Unit) {

    // Only STRIM gets the light scheme. Every other brand is dark.
    val isDark = brand != Brand.STRIM
    val colorScheme = if (isDark) ProviderColorScheme.dark else ProviderColorScheme.light
    val config = LocalConfiguration.current
    // TV is checked before tablet, so a TV with a wide smallest width is still treated as TV.
    val isTv = (config.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
    // smallestScreenWidthDp ignores rotation. For example, 800 is at least 600, so it counts as a
    // tablet, while 411 counts as a phone.
    val isTablet = config.smallestScreenWidthDp >= 600
    val deviceType = when {
        isTv -> DeviceType.TV
        isTablet -> DeviceType.TABLET
        else -> DeviceType.MOBILE
    }
    val dimens = when (deviceType) {
        // Phone dimensions come entirely from the brand.
        DeviceType.MOBILE -> brand.createDimensions()
        // On tablet and TV, STRIM buttons use 8dp rounded corners and other brands use pills.
        DeviceType.TABLET -> Dimensions(
            button = ButtonSetup(
                height = 48.dp,
                cornerRadiusDp = 12.dp,
                shape = if (brand == Brand.STRIM) RoundedShape(cornerRadiusDp = 8.dp) else PillShape(),
            ),
            textSize = TextSizePresets.tablet,
            cards = CardsPresets.tablet,
            page = PageSetups.tablet,
            syleLia = SyleLiaPageSetups.tablet,
            shapes = ShapePresets.tablet,
            tv = Dimens.tablet,
            cardSizes = CardSizes.tablet,
            sideMenu = SideMenuSetups.standard,
            schedule = ScheduleSetups.tablet,
            dimensions = brand.dimensionsForDevice(DeviceType.TABLET),
        )
        DeviceType.TV -> Dimensions(
            button = ButtonSetup(
                height = 32.dp,
                cornerRadiusDp = 8.dp,
                shape = if (brand == Brand.STRIM) RoundedShape(cornerRadiusDp = 8.dp) else PillShape(),
            ),
            textSize = TextSizePresets.tv,
            cards = CardsPresets.tv,
            page = PageSetups.tv,
            syleLia = SyleLiaPageSetups.tv,
            shapes = ShapePresets.tv,
            tv = Dimens.tv,
            cardSizes = CardSizes.tv,
            sideMenu = SideMenuSetups.standard,
            schedule = ScheduleSetups.tv,
            dimensions = brand.dimensionsForDevice(DeviceType.TV),
        )
    }
    // Fonts follow the device-specific text sizes chosen above.
    val fonts = brand.createFonts(colorScheme, dimens.textSize)

    // The brand is provided outermost, then colors, then dimensions and fonts.
    ThemedContentProvider(brand) {
        ProvideColors(colorScheme) {
            CompositionLocalProvider(
                LocalDimensionsSetup provides dimens,
                LocalFonts provides fonts,
                content = content,
            )
        }
    }
}

@Composable
fun ThemedContentProvider(
    brand: Brand,
    content: @Composable () -> Unit) {

    // With no key, the first brand is kept for this call site's lifetime. A later different brand
    // argument does not change LocalProviderTheme.
    val currentBrand = remember {
        brand
    }
    CompositionLocalProvider(LocalProviderTheme provides currentBrand, content = content)
}
