package no.midedex.testing

import android.view.ViewGroup
import androidx.navigation.findNavController
import com.strimmobile.R
import contentservice.ContentServer
import kotlinx.coroutines.runBlocking
import no.midedex.api.oauth.Token
import no.midedex.app.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Points the app (MainApplication's modules) at the content-service stand-in; with [signedIn], the
 * app's token store holds a signed-in customer's token, as an earlier session leaves it.
 */
fun ContentServer.serveTheApp(signedIn: Boolean = false) {
    System.setProperty("endpointDiscovery.url", discoveryUrl)
    if (signedIn) runBlocking {
        tokenRepository(RuntimeEnvironment.getApplication()).storeToken(Token(signedInAccessToken(), 3600, "refresh-1", null))
    }
}

/** MainActivity launched as the launcher does, once the start-up checks have opened the start page. */
fun startedMainActivity(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idleUntil { activity.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.startPage }
    return activity
}

/** A tap on the bottom menu's entry [item] (the entry's own view, inside its container, takes it). */
fun MainActivity.tapMenu(item: Int) {
    findViewById<ViewGroup>(item).getChildAt(0).performClick()
}
