/*
 * Builds the app's sizing and spacing set and exposes it to Compose. createDimensions fills a
 * Dimensions from fixed presets and picks the button shape and the Numbered values by brand,
 * taking the Numbered values from dimensionsForDevice. ProvideDimensions puts that set into
 * LocalDimensions. Any composable that reads LocalDimensions.current, such as
 * animateDimensionScale, must run inside ProvideDimensions.
 */
package app.theme

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import app.time.Brand
import app.tv.layout.CardSizes
import app.tv.layout.CardsPresets
import app.tv.layout.PageSetups
import app.tv.layout.PillShape
import app.tv.layout.PlayerSetups
import app.tv.layout.RoundedShape
import app.tv.layout.ScheduleSetups
import app.tv.layout.ShapePresets
import app.tv.layout.SideMenuSetups
import app.tv.layout.SyleLiaPageSetups
import app.tv.layout.TextSizePresets
import app.tv.layout.ButtonSetup

/**
 * There is no default value, so reading this outside ProvideDimensions throws through error().
 * Because the local is static, providing a different value recomposes the whole provided subtree,
 * not only the readers.
 */
val LocalDimensions = staticCompositionLocalOf<Dimensions> {
    error("LocalDimensions has not yet been initialized.")
}

@Composable
fun ProvideDimensions(
    dimensions: Dimensions,
    content: @Composable () -> Unit,
) {

    // Keyed on dimensions, remember keeps the value passed here. A different value on a later
    // recomposition is provided on that recomposition.
    CompositionLocalProvider(LocalDimensions provides remember(dimensions) { dimensions } , content)
}

@Composable
fun animateDimensionScale(focused: Boolean = false, compact: Boolean, pressed: Boolean = false): State<Float> {

    // Branch order decides the result. A focused compact item gets focus.normal, the same as an
    // item that is neither focused, compact nor pressed. pressed only counts when the item is
    // neither focused nor compact: (false, false, true) gives medium, but (false, true, true)
    // gives compact.
    val targetScale = when {
        focused && compact -> LocalDimensions.current.focus.normal
        focused -> LocalDimensions.current.focus.medium
        compact -> LocalDimensions.current.focus.compact
        pressed -> LocalDimensions.current.focus.medium
        else -> LocalDimensions.current.focus.normal
    }

    // On first composition the state starts at the target. Each later change of target animates
    // from the current value, and the returned State updates frame by frame.
    return animateFloatAsState(
        targetValue = targetScale,
        label = "Scale animation"
    )
}


/**
 * numbered always uses DeviceType.MOBILE here, whatever device the app runs on. STRIM buttons get
 * RoundedShape(8f), and every other brand gets PillShape().
 */
fun createDimensions(brand: Brand): Dimensions {
    return Dimensions(
        button = ButtonSetup(48f, 12f, if (brand == Brand.STRIM) RoundedShape(8f) else PillShape()),
        textSizes = TextSizePresets.standard,
        cards = CardsPresets.standard,
        page = PageSetups.primary,
        syleLiaPage = SyleLiaPageSetups.standard,
        chromecast = ShapePresets.standard,
        player = PlayerSetups.small,
        epg = CardSizes.compact,
        sideMenu = SideMenuSetups.sideMenu,
        schedule = ScheduleSetups.small,
        numbered = dimensionsForDevice(brand,DeviceType.MOBILE),
    )
}

/**
 * else covers every brand except STRIM. For example, (STRIM, TABLET) gives Numbered(101f, 4f, 0f,
 * 0), and any other brand on TABLET gives Numbered(96f, 4f, -35f, 0).
 */
fun dimensionsForDevice(brand: Brand, device : DeviceType): Numbered {
    return when (brand) {
        Brand.STRIM -> {
            when (device) {
                DeviceType.MOBILE -> {
                    Numbered(117f, 6f, -32f, 0)
                }

                DeviceType.TABLET -> {
                    Numbered(101f, 4f, 0f, 0)
                }

                DeviceType.TV -> {
                    Numbered(101f, 8f, 0f, 0)
                }
            }
        }

        else -> {
            when(device){
                DeviceType.MOBILE -> {
                    Numbered(113f, 2f, -30f, 0)
                }

                DeviceType.TABLET -> {
                    Numbered(96f, 4f, -35f, 0)
                }
                DeviceType.TV -> {
                    Numbered(96f, 4f, 0f, 0)
                }
            }
        }
    }

}
