package no.midedex.ui.dialog

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment that shows [contentLayoutId] over the whole screen. Subclasses bind their
 * views in onViewCreated like any fragment.
 */
open class FullscreenDialog(@LayoutRes contentLayoutId: Int) : DialogFragment(contentLayoutId) {

    override fun onStart() {
        super.onStart()
        // The window size is only applied once the dialog is showing.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
