package content

/** A button's [text]; shown in capitals when [upperCase]. */
class ButtonLabel(val text: String, val upperCase: Boolean) {
    val shownText: String get() = if (upperCase) text.uppercase() else text
}
