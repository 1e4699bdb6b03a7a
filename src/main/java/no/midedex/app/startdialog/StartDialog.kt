package no.midedex.app.startdialog

import android.os.Bundle
import android.view.View
import app.player2.ViewProvider
import config.StartupConfig
import dialog.ContentDialogFragment
import no.midedex.app.R
import no.midedex.app.databinding.FragmentStartBinding

class StartDialog : ContentDialogFragment(R.layout.fragment_start) {
    private val layoutLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ViewProvider(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding fails with a NullPointerException when a required view of the layout is missing
        FragmentStartBinding.bind(view).buttonNext.apply { setOnClickListener { StartupConfig.routeFirstRun(activity) } }
    }
}
