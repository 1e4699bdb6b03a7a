package no.midedex.app.chromecast.expanded

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.bindings.CallbackReference
import app.bindings.CastViewModel
import app.callbacks2.FunctionObserverAdapter
import app.cast.CastPlaybackController
import chromecast.ClickHandler
import chromecast.ExpandedContent
import chromecast.ExpandedControllerLambda
import composable.Alignment
import app.home.UiHelpers

class ExpandedController : Fragment() {
    private val castStateProvider: CastPlaybackController by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ExpandedControllerLambda(this, 0))
    private val castControllerProvider: CastViewModel by lazy(LazyThreadSafetyMode.NONE, androidx.compose.animation.core.e_2(this, 7, ExpandedControllerLambda(this, 1)))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = ExpandedContent(this)
        return UiHelpers.setComposeContent(this, Alignment(layout, true, 1799804617))
    }

    /**
     * Runs super.B() first, then detaches; this pairs with the attach in z(), so each attach is
     * matched by one detach.
     */
    override fun B() {
        super.B()
        castController.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback names onCastUIStateChanged by string and JVM signature, so renaming that
        // method or changing its parameter type must update both strings.
        castStateProvider.session.uiState.e(q(), FunctionObserverAdapter(4, CallbackReference(1, this, ExpandedController::class.java, "onCastUIStateChanged", "onCastUIStateChanged(Lno/midedex/chromecast/models/CastUIState;)V", 0, 11)))

        // Setting a click listener makes the root clickable, so taps on empty space are consumed
        // here.
        view.setOnClickListener(ClickHandler())
    }

    val castController: CastViewModel
        get() = castControllerProvider

    /**
     * Attaches only after super.z() has run.
     */
    override fun z(savedInstanceState: Bundle?) {
        super.z(savedInstanceState)
        (castController).attach(this)
    }
}
