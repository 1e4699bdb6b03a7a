/*
 * Builds the app's typography from a TextSizes and a ColorScheme and exposes it to Compose.
 * createFonts makes the eleven Fonts styles. Four of them (displayTitle, title1, title2, top10)
 * come from the create* helpers in the headline family and are changed for brands other than
 * STRIM. The other seven are built inline in the primary family for every brand. ProvideFonts
 * places the result in LocalFonts, and it must wrap every composable that reads
 * LocalFonts.current.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import app.time.Brand
import app.tv.layout.TextSizes
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import app.density.asTextUnit

/**
 * There is no default value, so reading this with no ProvideFonts above it throws through error().
 */
val LocalFonts = staticCompositionLocalOf<Fonts> {
    error("LocalFonts has not yet been initialized.")
}

/** The brand's body font family, and the family of its display headings. */
private val primaryFontFamily get() = NavItemSets.primaryItems
/**
 * Both values are get() properties, so each access reads NavItemSets again instead of keeping a
 * stored value.
 */
private val headlineFontFamily get() = NavItemSets.secondaryItems

@Composable
fun ProvideFonts(fonts: Fonts, content: @Composable () -> Unit) {

    // Keyed on fonts, so remember gives back the latest fonts passed; a new value is provided
    // when this call recomposes with it.
    CompositionLocalProvider(LocalFonts provides remember(fonts) { fonts }, content)
}

/**
 * Normal weight, displayTitle size and the display color. createFonts uses it as-is only for
 * STRIM.
 */
fun createDisplayTitleStyle(textSizes: TextSizes, colors: ColorScheme): TextStyle {
    return TextStyle(
        color = colors.display.asColor(),
        fontSize = textSizes.displayTitle.asTextUnit(),
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = headlineFontFamily
    )
}

/**
 * Although named for metadata, it takes its size from textSizes.title1, and createFonts uses it
 * for title1. The metadata style is built separately inside createFonts.
 */
fun createMetadataStyle(textSizes: TextSizes, colors: ColorScheme): TextStyle {
    return TextStyle(
        color = colors.foregroundPrimary.asColor(),
        fontSize = textSizes.title1.asTextUnit(),
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = headlineFontFamily)
}

/**
 * Although named for buttons, it uses textSizes.title2 and becomes title2 in createFonts. The
 * button style is built separately.
 */
fun createButtonStyle(textSizes: TextSizes, colors: ColorScheme): TextStyle {
    return TextStyle(
        color = colors.foregroundPrimary.asColor(),
        fontSize = textSizes.title2.asTextUnit(),
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = headlineFontFamily)
}

/**
 * Normal weight at top10 size. Other brands get it raised to Bold in createFonts.
 */
fun createTop10Style(textSizes: TextSizes, colors: ColorScheme): TextStyle {
    return TextStyle(
        color = colors.foregroundPrimary.asColor(),
        fontSize = textSizes.top10.asTextUnit(),
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = headlineFontFamily)
}

/**
 * For STRIM, displayTitle, title1, title2 and top10 use headlineFontFamily from the create*
 * helpers. Other brands copy those styles, keeping color and size but replacing weight with FontWeight.Bold
 * and family with primaryFontFamily.
 */
fun createFonts(brand: Brand, colors: ColorScheme, textSizes: TextSizes): Fonts {
    // The family is read once, so every style built in this call shares the same family value.
    val baseFonts = primaryFontFamily
    val displayTitle = if (brand == Brand.STRIM) {
        createDisplayTitleStyle(textSizes, colors)
    } else {
        // For other brands, copy changes displayTitle from Normal to Bold weight and from the
        // headline to the primary family. For title1 and title2, whose helpers are already Bold,
        // only the family changes.
        createDisplayTitleStyle(textSizes, colors).copy(fontWeight = FontWeight.Bold, fontFamily = baseFonts)
    }

    val title1 = if (brand == Brand.STRIM) {
        createMetadataStyle(textSizes, colors)
    } else {
        createMetadataStyle(textSizes, colors).copy(fontWeight = FontWeight.Bold, fontFamily = baseFonts)
    }

    val title2 = if (brand == Brand.STRIM) {
        createButtonStyle(textSizes, colors)
    } else {
        createButtonStyle(textSizes, colors).copy(fontWeight = FontWeight.Bold, fontFamily = baseFonts)
    }

    // From here down to tag, no style depends on brand. All use the primary family, and only
    // weight, size and color differ between them.
    val title3 = TextStyle(
        color = colors.foregroundPrimary.asColor(),
        fontSize = textSizes.title3.asTextUnit(),
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = baseFonts)

    val title4 = TextStyle(
        color = colors.foregroundPrimary.asColor(),
        fontSize = textSizes.title4.asTextUnit(),
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        fontFamily = baseFonts)

    // metadata and subBody are the only styles colored with foregroundSecondary. All the others
    // use foregroundPrimary, except displayTitle, which uses display.
    val metadata = TextStyle(
        color = colors.foregroundSecondary.asColor(),
        fontSize = textSizes.metadata.asTextUnit(),
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = baseFonts)

    val button = TextStyle(
        color = colors.foregroundPrimary.asColor(),
        fontSize = textSizes.button.asTextUnit(),
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        fontFamily = baseFonts)

    val body = TextStyle(
        color = colors.foregroundPrimary.asColor(),
        fontSize = textSizes.body.asTextUnit(),
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = baseFonts)

    val subBody = TextStyle(
        color = colors.foregroundSecondary.asColor(),
        fontSize = textSizes.subBody.asTextUnit(),
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = baseFonts)

    val tag = TextStyle(
        color = colors.foregroundPrimary.asColor(),
        fontSize = textSizes.tag.asTextUnit(),
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = baseFonts
    )

    // Like displayTitle, top10 goes from Normal to Bold for brands other than STRIM.
    val top10 = if (brand == Brand.STRIM) {
        createTop10Style(textSizes, colors)
    } else {
        createTop10Style(textSizes, colors).copy(fontWeight = FontWeight.Bold, fontFamily = baseFonts)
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
