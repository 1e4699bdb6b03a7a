package app.swimlane

class FocusIndexCallback(
    val offset: Int,
    val index: Int,
    val indexState: androidx.compose.runtime.MutableIntState
) : (Any?) -> Any {

    // Stores the absolute position of the item once it gains focus.
    override fun invoke(p1: Any?): Any {
        val focusState = p1 as androidx.compose.ui.focus.FocusState

        val hasFocus = focusState.isFocused

        if (hasFocus) {
            // Example: offset 10 and index 3 give 13. Losing focus leaves indexState untouched.
            val newIndex = offset + index
            indexState.intValue = newIndex
        }

        return Unit
    }
}
