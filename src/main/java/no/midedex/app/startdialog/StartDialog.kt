package no.midedex.app.startdialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import no.midedex.app.R
import no.midedex.app.databinding.StartDialogBinding
import org.koin.android.ext.android.inject

class StartDialog : DialogFragment(R.layout.start_dialog) {
    private val startDialogStorage: IStartDialogStorage by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding fails with a NullPointerException when a required view of the layout is missing
        StartDialogBinding.bind(view).skip.apply { setOnClickListener { routeFirstRun() } }
    }

    /** Skipping closes the dialog for good: it is not shown on later starts. */
    private fun routeFirstRun() {
        startDialogStorage.storeShouldShowStartDialog()
        dismiss()
    }
}
