/*
 * Drives a ChromecastSession with receiver JSON messages alone and checks that the
 * ChromecastViewModel it was given follows them. It checks the player state and the current audio
 * and text tracks, which are picked by language from the tracks already set.
 */
package no.midedex.chromecast

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import no.midedex.chromecast.models.CastAudioTrack
import no.midedex.chromecast.models.CastPlayerState
import no.midedex.chromecast.models.CastTextTrack
import no.midedex.chromecast.utils.CastSdkHelper
import no.midedex.utils.DefaultDispatcherProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChromecastTest {

    /** The session with the device left out: only the receiver's messages are driven. */
    private fun session(viewModel: ChromecastViewModel) = object : ChromecastSession(
        CastSdkHelper(ApplicationProvider.getApplicationContext()),
        viewModel,
        DefaultDispatcherProvider(),
    ) {
        // The four session calls return null without touching the cast SDK, so a session can be
        // built and fed messages with no device.
        override suspend fun endSession(): Any? = null
        override suspend fun leaveSession(): Any? = null
        override suspend fun startSession(): Any? = null
        override suspend fun joinSession(): Any? = null
    }

    /**
     * Each check idles the main looper first, so any work the view model queued there has run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun receiverPlayerStateDrivesTheControls() {
        val viewModel = ChromecastViewModel()
        val session = session(viewModel)
        session.onMessageReceived("""{"messageType":"CAST_PLAYER_STATE_CHANGED","messageData":{"type":"PAUSED"}}""")
        idle()
        assertEquals(CastPlayerState.PAUSED, viewModel.getCastPlayerState().value)
    }

    @Test
    fun trackChangeFromReceiverSelectsTheLocalTrackWithThatLanguage() {
        val viewModel = ChromecastViewModel()
        viewModel.setAudioTracks(listOf(CastAudioTrack("nb", true), CastAudioTrack("en", false)))
        viewModel.setTextTracks(listOf(CastTextTrack("nb", false)))
        idle()
        assertEquals("nb", viewModel.getCurrentAudioTrack().value?.language)
        // With no text track marked selected, the current text track reads as off rather than as
        // the one nb track.
        assertEquals("off", viewModel.getCurrentTextTrack().value?.language)

        val session = session(viewModel)
        session.onMessageReceived("""{"messageType":"AUDIO_TRACK_CHANGED","messageData":{"language":"en"}}""")
        session.onMessageReceived("""{"messageType":"TEXT_TRACK_CHANGED","messageData":{"language":"nb"}}""")
        // An unknown language leaves the selection as it is.
        session.onMessageReceived("""{"messageType":"AUDIO_TRACK_CHANGED","messageData":{"language":"sv"}}""")
        // One idle after all three messages, so the assertions see the end state: en from the
        // first message, nb from the second, and nothing changed by the sv one.
        idle()
        assertEquals("en", viewModel.getCurrentAudioTrack().value?.language)
        assertEquals("nb", viewModel.getCurrentTextTrack().value?.language)
    }
}
