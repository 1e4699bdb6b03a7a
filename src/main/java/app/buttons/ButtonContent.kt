package app.buttons

/** What a button shows: its [text] (upper-cased when shown), and whether it can be pressed ([enabled]). */
sealed class ButtonContent(val text: String, val enabled: Boolean)

/** Text only. */
class TextContent(text: String, enabled: Boolean) : ButtonContent(text, enabled)

/** The icon [iconRes] followed by the text. */
class IconTextContent(text: String, val iconRes: Int, enabled: Boolean) : ButtonContent(text, enabled)

/** The icon [iconRes] only (compact layouts); the text is its content description. */
class CompactIconTextContent(text: String, val iconRes: Int, enabled: Boolean) : ButtonContent(text, enabled)
