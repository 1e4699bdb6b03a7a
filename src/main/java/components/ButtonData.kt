package components

/**
 * What a status button shows: its text, whether it is in its active (positive) state, an optional
 * description under it, and whether the text is upper-cased ([conditionalText]: the description is
 * shown only when there is one).
 */
data class ButtonData(
    val text: String,
    val active: Boolean,
    val description: String?,
    val upperCaseText: Boolean = false,
    val conditionalText: Boolean = false,
)
