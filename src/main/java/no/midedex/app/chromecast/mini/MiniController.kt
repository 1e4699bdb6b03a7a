package no.midedex.app.chromecast.mini

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.bindings.CallbackReference
import app.bindings.CastViewModel
import app.cast.CastPlaybackController
import app.cast.ObserverAdapter
import castmodels.CastPlaybackState
import composable.Alignment
import content.ComposeRenderer
import app.home.UiHelpers
import minicontroller.MiniControllerProvider

class MiniController : Fragment() {
    private val castStateProvider: CastPlaybackController by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MiniControllerProvider(this, 0))

    private val castSessionProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MiniControllerProvider(this, 1))
    /**
     * Holds UNKNOWN_STATE until something assigns it.
     */
    var playerState: CastPlaybackState = CastPlaybackState.UNKNOWN_STATE

    /**
     * NONE skips locking, so the first read must come from a single thread.
     */
    private val controllerProvider: CastViewModel by lazy(LazyThreadSafetyMode.NONE, androidx.compose.animation.core.e_2(this, 8, MiniControllerProvider(this, 2)))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = ComposeRenderer(this, 12)
        return UiHelpers.setComposeContent(this, Alignment(layout, true, -428163537))
    }

    /**
     * Detach follows super.B() and matches the attach made in z(), keeping attach and detach
     * one-to-one.
     */
    override fun B() {
        super.B()
        miniController.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both observers name their target methods by string and JVM signature; renaming
        // onCastUIStateChanged or onCastPlayerStateChanged, or changing their parameter types,
        // must update these strings.
        castState.session.uiState.e(q(), ObserverAdapter(5, CallbackReference(1, this, MiniController::class.java, "onCastUIStateChanged", "onCastUIStateChanged(Lno/midedex/chromecast/models/CastUIState;)V", 0, 18)))
        castState.session.playerState.e(q(), ObserverAdapter(5, CallbackReference(1, this, MiniController::class.java, "onCastPlayerStateChanged", "onCastPlayerStateChanged(Lno/midedex/chromecast/models/CastPlayerState;)V", 0, 19)))
    }

    val castState: CastPlaybackController
        get() = castStateProvider

    val miniController: CastViewModel
        get() = controllerProvider

    /**
     * Attaches after super.z(), once per z() call.
     */
    override fun z(savedInstanceState: Bundle?) {
        super.z(savedInstanceState)
        (miniController).attach(this)
    }
}
