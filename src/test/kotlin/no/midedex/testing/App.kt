package no.midedex.testing

import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.findNavController
import com.strimmobile.R
import contentservice.ContentServer
import kotlinx.coroutines.runBlocking
import no.midedex.api.oauth.Token
import no.midedex.app.MainActivity
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.koin.core.context.GlobalContext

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
fun startMainActivity(): ActivityController<MainActivity> {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    idleUntil { controller.get().findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.startPage }
    return controller
}

fun startedMainActivity(): MainActivity = startMainActivity().get()

/** Searches [term] on the search page (bottom menu); the results list, once it shows some. */
fun MainActivity.search(term: String): RecyclerView {
    tapMenu(R.id.search)
    idleUntil { findViewById<EditText>(R.id.search_input) != null }
    findViewById<EditText>(R.id.search_input).apply { setText(term) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    idleUntil { (findViewById<RecyclerView>(R.id.search_results).adapter?.itemCount ?: 0) > 0 }
    return findViewById(R.id.search_results)
}

/** A tap on the bottom menu's entry [item] (the entry's own view, inside its container, takes it). */
fun MainActivity.tapMenu(item: Int) {
    findViewById<ViewGroup>(item).getChildAt(0).performClick()
}

/**
 * After each test: the main looper runs what is pending (Compose's main dispatcher keeps no frame for the next
 * test), then [content] stops, and the app's Koin with it (the next test's MainApplication starts its own).
 */
fun stopsAfterTest(content: ContentServer): TestRule = object : ExternalResource() {
    override fun after() {
        shadowOf(Looper.getMainLooper()).idle()
        content.stop()
        GlobalContext.stopKoin()
    }
}
