package no.midedex.app.coverpage.external

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.p0_2
import composable.Alignment
import content.BaseHopDialog
import content.ComposeRenderer
import app.home.UiHelpers

class FirstAuthenticatedHopDialog : BaseHopDialog() {
    /**
     * NONE skips locking, so the first read must come from a single thread.
     */
    private val hopViewModel by lazy(LazyThreadSafetyMode.NONE, androidx.compose.animation.core.e_2(this, 15, p0_2(this, 23)))

    /**
     * Builds a new compose view on every call; nothing is restored from savedInstanceState.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = ComposeRenderer(this, 14)
        return UiHelpers.setComposeContent(this, Alignment(layout, true, -1794563370))
    }
}
