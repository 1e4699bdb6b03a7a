package tv2onboarding

import android.view.View
import content.BaseHopDialog

/**
 * Click listener of the TV 2 Play consent dialog's "not now" (mode 0) and close (mode 1) buttons:
 * both leave the dialog without answering the consent.
 */
class DismissClickListener(
    private val dialog: BaseHopDialog,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0, 1 -> dialog.onBack()
        }
    }
}
