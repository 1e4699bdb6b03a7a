package app.theme

import androidx.compose.ui.text.TextStyle

/**
 * Defines the complete set of typography styles used throughout the app.
 * Each property corresponds to a specific text role in the design system, such as
 * display, title, body, button, and tag styles.
 *
 * @property displayTitle Style for display titles.
 * @property title1 Primary title style.
 * @property title2 Secondary title style.
 * @property title3 Tertiary title style.
 * @property title4 Fourth-level title style.
 * @property metadata Descriptive metadata text.
 * @property button Text style for buttons.
 * @property body Primary body text style for content areas.
 * @property subBody Smaller supporting body text.
 * @property tag Text style for tags.
 * @property top10 Text style for numbered (top 10) content.
 */
data class Fonts(
    val displayTitle: TextStyle,
    val title1: TextStyle,
    val title2: TextStyle,
    val title3: TextStyle,
    val title4: TextStyle,
    val metadata: TextStyle,
    val button: TextStyle,
    val body: TextStyle,
    val subBody: TextStyle,
    val tag: TextStyle,
    val top10: TextStyle,
)
