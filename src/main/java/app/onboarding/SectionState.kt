package app.onboarding

/** One onboarding section: the text of its button, what the back arrow does and what the button does. */
data class SectionState(
    val buttonText: String,
    val onBackArrowClick: () -> Unit,
    val onClick: () -> Unit,
)
