package buttons

/** A text button's [text] and whether it can be pressed. */
class TextButtonModel(val text: String, val enabled: Boolean)

/** An icon-and-text button: [text], the icon [iconRes], and whether it can be pressed. */
class IconButtonModel(val text: String, val iconRes: Int, val enabled: Boolean)
