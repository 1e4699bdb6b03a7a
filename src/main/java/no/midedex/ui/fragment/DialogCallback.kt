package no.midedex.ui.fragment

/**
 * Button callbacks of the app's dialogs. Each has an empty default, so a caller overrides only the
 * buttons its dialog has.
 */
interface DialogCallback {
    fun onPositiveButtonClick() {}
    fun onNegativeButtonClick() {}
    fun onNeutralButtonClick() {}
}
