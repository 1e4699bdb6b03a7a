/*
 * Hosts a Compose screen that renders LivePrograms, passing this fragment in so the composable can
 * read the two injected public fields.
 */
package no.midedex.app.chromecast.expanded

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.home.UiHelpers
import castui.LivePrograms
import core.ProgramRepository
import no.midedex.chromecast.Chromecast
import org.koin.android.ext.android.inject

class CastLivePrograms : Fragment() {

    /**
     * Both dependencies are resolved lazily from Koin on first access.
     */
    val chromecast: Chromecast by inject()

    val programRepository: ProgramRepository by inject()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return UiHelpers.setComposeContent(this) { LivePrograms(this) }
    }
}
