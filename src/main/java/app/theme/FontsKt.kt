package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import app.time.Brand
import app.tv.layout.TextSizes
import u0.x_2
import z0.u_2
import z0.y_2

/**
 * Reading this outside ProvideFonts throws.
 */
val LocalFonts = staticCompositionLocalOf<Fonts> {
    error("LocalFonts has not yet been initialized.")
}

@Composable
fun ProvideFonts(fonts: Fonts, content: @Composable () -> Unit) {

    // With no key, remember keeps the first fonts passed; later values are not provided while this
    // call stays in the composition.
    CompositionLocalProvider(LocalFonts provides remember { fonts }, content)
}

/**
 * This is the only style that takes colors.display; every other style uses a foreground color.
 */
fun createDisplayTitleStyle(textSizes: TextSizes, colors: ColorScheme): x_2 {
    return x_2(
        color = colors.display,
        fontSize = textSizes.displayTitle,
        fontWeight = y_2.r,
        fontStyle = u_2(0),
        fontFamily = headlineFontFamily
    )
}

fun createMetadataStyle(textSizes: TextSizes, colors: ColorScheme): x_2 {
    return x_2(
        color = colors.foregroundPrimary,
        fontSize = textSizes.title1,
        fontWeight = y_2.x,
        fontStyle = u_2(0),
        fontFamily = headlineFontFamily)
}

fun createButtonStyle(textSizes: TextSizes, colors: ColorScheme): x_2 {
    return x_2(
        color = colors.foregroundPrimary,
        fontSize = textSizes.title2,
        fontWeight = y_2.x,
        fontStyle = u_2(0),
        fontFamily = headlineFontFamily)
}

fun createTop10Style(textSizes: TextSizes, colors: ColorScheme): x_2 {
    return x_2(
        color = colors.foregroundPrimary,
        fontSize = textSizes.top10,
        fontWeight = y_2.r,
        fontStyle = u_2(0),
        fontFamily = headlineFontFamily)
}

/**
 * For STRIM, displayTitle, title1, title2 and top10 use headlineFontFamily from the create*
 * helpers. Other brands copy those styles, keeping color and size but replacing weight with y_2.H
 * and family with primaryFontFamily.
 */
fun createFonts(brand: Brand, colors: ColorScheme, textSizes: TextSizes): Fonts {
    val baseFonts = primaryFontFamily
    val displayTitle = if (brand == Brand.STRIM) {
        createDisplayTitleStyle(textSizes, colors)
    } else {
        createDisplayTitleStyle(textSizes, colors).copy(fontWeight = y_2.H, fontFamily = baseFonts)
    }

    // title1 is built by createMetadataStyle, which sizes with textSizes.title1, not
    // textSizes.metadata.
    val title1 = if (brand == Brand.STRIM) {
        createMetadataStyle(textSizes, colors)
    } else {
        createMetadataStyle(textSizes, colors).copy(fontWeight = y_2.H, fontFamily = baseFonts)
    }

    // title2 is built by createButtonStyle, which sizes with textSizes.title2, not
    // textSizes.button.
    val title2 = if (brand == Brand.STRIM) {
        createButtonStyle(textSizes, colors)
    } else {
        createButtonStyle(textSizes, colors).copy(fontWeight = y_2.H, fontFamily = baseFonts)
    }

    // From here to tag, styles ignore brand and always use primaryFontFamily.
    val title3 = x_2(
        color = colors.foregroundPrimary,
        fontSize = textSizes.title3,
        fontWeight = y_2.H,
        fontStyle = u_2(0),
        fontFamily = baseFonts)

    val title4 = x_2(
        color = colors.foregroundPrimary,
        fontSize = textSizes.title4,
        fontWeight = y_2.y,
        fontStyle = u_2(0),
        fontFamily = baseFonts)

    // metadata and subBody are the only styles using foregroundSecondary.
    val metadata = x_2(
        color = colors.foregroundSecondary,
        fontSize = textSizes.metadata,
        fontWeight = y_2.r,
        fontStyle = u_2(0),
        fontFamily = baseFonts)

    val button = x_2(
        color = colors.foregroundPrimary,
        fontSize = textSizes.button,
        fontWeight = y_2.y,
        fontStyle = u_2(0),
        fontFamily = baseFonts)

    val body = x_2(
        color = colors.foregroundPrimary,
        fontSize = textSizes.body,
        fontWeight = y_2.r,
        fontStyle = u_2(0),
        fontFamily = baseFonts)

    val subBody = x_2(
        color = colors.foregroundSecondary,
        fontSize = textSizes.subBody,
        fontWeight = y_2.r,
        fontStyle = u_2(0),
        fontFamily = baseFonts)

    val tag = x_2(
        color = colors.foregroundPrimary,
        fontSize = textSizes.tag,
        fontWeight = y_2.H,
        fontStyle = u_2(0),
        fontFamily = baseFonts
    )

    val top10 = if (brand == Brand.STRIM) {
        createTop10Style(textSizes, colors)
    } else {
        createTop10Style(textSizes, colors).copy(fontWeight = y_2.H, fontFamily = baseFonts)
    }

    return Fonts(
        displayTitle = displayTitle,
        title1 = title1,
        title2 = title2,
        title3 = title3,
        title4 = title4,
        metadata = metadata,
        button = button,
        body = body,
        subBody = subBody,
        tag = tag,
        top10 = top10
    )
}
