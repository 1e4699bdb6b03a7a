package no.midedex.ui.dialog

import androidx.appcompat.app.AlertDialog

/**
 * Gives the button (DialogInterface.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL) focus once the dialog
 * is shown, so a remote or keyboard lands on it. Returns the same dialog.
 */
fun AlertDialog.forceFocusOnButton(whichButton: Int): AlertDialog {
    setOnShowListener {
        getButton(whichButton)?.let { button ->
            button.isFocusable = true
            button.isFocusableInTouchMode = true
            button.requestFocus()
        }
    }
    return this
}
