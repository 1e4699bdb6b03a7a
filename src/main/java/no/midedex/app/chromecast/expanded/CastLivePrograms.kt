package no.midedex.app.chromecast.expanded

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.fragment.app.Fragment
import castui.LivePrograms
import composeui.ComposeHost
import core.ProgramRepository
import no.midedex.chromecast.Chromecast
import org.koin.android.ext.android.inject

class CastLivePrograms : Fragment() {

    val chromecast: Chromecast by inject()

    val programRepository: ProgramRepository by inject()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The whole view is a Compose host that renders LivePrograms, which is given this
        // fragment. No layout file is inflated.
        return ComposeHost.createView(this, composableLambdaInstance(-1640925377, true, LivePrograms(this)))
    }
}
