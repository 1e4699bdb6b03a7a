package content

import androidx.annotation.LayoutRes
import androidx.navigation.fragment.findNavController
import no.midedex.ui.dialog.FullscreenDialog

/**
 * Base of the partner-service (app hopping) dialogs: full screen, with the layout given or the
 * view built in onCreateView. Back closes the dialog.
 */
open class BaseHopDialog(@LayoutRes contentLayoutId: Int = 0) : FullscreenDialog(contentLayoutId) {
    fun onBack(): Boolean = findNavController().popBackStack()
}
