package app.theme

import u0.x_2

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
    val displayTitle: x_2,
    val title1: x_2,
    val title2: x_2,
    val title3: x_2,
    val title4: x_2,
    val metadata: x_2,
    val button: x_2,
    val body: x_2,
    val subBody: x_2,
    val tag: x_2,
    val top10: x_2,
)
