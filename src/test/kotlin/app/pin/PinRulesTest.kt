/*
 * Robolectric tests for the purchase PIN and the age limit. A signed-in MainActivity is started
 * against a ContentServer, and its PinViewModel is resolved through Koin. The PIN tests load,
 * change and verify the PIN through that view model and wait on its LiveData, since every load and
 * save completes asynchronously. The age-limit tests call the save and load actions directly and
 * read the shared AgeLimitStore state. After each test the server and the global Koin context are
 * stopped, so the next test's application start builds a fresh context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pin

import no.midedex.testing.idleUntil
import no.midedex.testing.serveTheApp
import no.midedex.testing.startMainActivity
import no.midedex.app.MainActivity
import org.robolectric.android.controller.ActivityController
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.swimlane.ResumableTask
import contentservice.ContentServer
import kotlinx.coroutines.runBlocking
import no.midedex.api.RequestStatus
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.models.tvod.PinSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import no.midedex.android.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import no.midedex.app.MainApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 15: the purchase PIN is read from and changed on the PIN service; the age limit is kept on
 * the device and decides which ages are allowed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PinRulesTest {
    /**
     * Started while the test instance is constructed; JUnit builds one instance per test method,
     * so each test gets its own server.
     */
    private val server = ContentServer().start()

    @After
    fun stop() {
        // Wrapped in runCatching because failedPinChangeKeepsTheKnownPin has already stopped the
        // server by the time this runs.
        runCatching { server.stop() }
        GlobalContext.stopKoin()
    }

    /**
     * Assigned only by pinViewModel(), so a test must call that before reading app.
     */
    private lateinit var app: ActivityController<MainActivity>

    /** The PIN view model of the app's account module in MainActivity, for a signed-in customer. */
    private fun pinViewModel(): PinViewModel {
        // The server is set up before the activity starts, so the requests made during start-up
        // already get the signed-in answers.
        server.serveTheApp(signedIn = true)
        app = startMainActivity()
        return app.get().getViewModel()
    }

    @Test
    fun purchasePinIsLoadedAndChangedOnTheService() {
        val viewModel = pinViewModel()
        // Before anything is loaded there is no PIN.
        assertTrue(viewModel.isPinUnset())

        viewModel.loadSettings()
        // The load is asynchronous, so the assertions below wait until purchaseResultLive holds
        // the settings; "1234" is the PIN the server returns.
        idleUntil(5_000) { viewModel.purchaseResultLive.value != null }
        assertEquals("1234", (viewModel.purchaseResultLive.value as PinSettings).purchasePin)
        assertFalse(viewModel.isPinUnset())

        // The saver runs to completion inside runBlocking. Success shows up first in
        // requestStatusLive, and the new PIN then shows up in purchaseResultLive.
        runBlocking { PinSettingsSaver(viewModel, "4321").invoke() }
        idleUntil(5_000) { viewModel.requestStatusLive.value is RequestStatus.Success<*> }
        idleUntil(5_000) { (viewModel.purchaseResultLive.value as PinSettings).purchasePin == "4321" }

        // A fresh load reads the changed PIN back from the service.
        val reloaded = GlobalContext.get().get<PinViewModel>()
        // A separate load from the service, so "4321" here proves the change was stored there and
        // not only in the first view model.
        reloaded.loadSettings()
        idleUntil(5_000) { reloaded.purchaseResultLive.value != null }
        assertEquals("4321", (reloaded.purchaseResultLive.value as PinSettings).purchasePin)
    }

    @Test
    fun purchaseIsConfirmedOnlyWithTheServicePin() {
        pinViewModel()
        val activity = app.get()
        try {
            val confirmed = mutableListOf<String>()
            // The lambda is the confirmation callback, and each fragment appends its own tag, so
            // the final list shows which verification confirmed.
            val wrong = PurchasePinFragment("Rent Havet", null) { confirmed += "wrong" }
            wrong.show(activity.supportFragmentManager, "pin")
            // The PIN is verified only after the fragment is attached and its view model has
            // loaded the service PIN to compare against.
            idleUntil(5_000) { wrong.isAdded && wrong.viewModel().purchaseResultLive.value != null }
            // with(PurchasePinFragment) brings verifyPin, which is declared on the fragment's
            // companion, into scope.
            with(PurchasePinFragment) { wrong.verifyPin("0000") }
            // Runs the queued main-thread work, so the toast and the dismissal have happened
            // before the assertions.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(activity.getString(R.string.playback_pin_not_accepted), ShadowToast.getTextOfLatestToast())
            assertFalse(wrong.isAdded)

            val right = PurchasePinFragment("Rent Havet", null) { confirmed += "right" }
            right.show(activity.supportFragmentManager, "pin")
            idleUntil(5_000) { right.isAdded && right.viewModel().purchaseResultLive.value != null }
            with(PurchasePinFragment) { right.verifyPin("1234") }
            // Only "right" is present: the fragment given "0000" was dismissed without calling its
            // callback.
            assertEquals(listOf("right"), confirmed)
        } finally {
            // Compose's main dispatcher must not be left with a frame pending for the next test.
            app.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Resolves the fragment's own PinViewModel through Koin, which is the one verifyPin checks
     * against.
     */
    private fun PurchasePinFragment.viewModel(): PinViewModel = getViewModel()

    @Test
    fun failedPinChangeKeepsTheKnownPin() {
        val viewModel = pinViewModel()
        // The server is stopped so the PUT below fails, and the known PIN is then set by hand as
        // if it had been loaded earlier.
        server.stop()
        viewModel.purchaseResultLive.value = PinSettings("1234", true, false)

        // Calls the API layer's put directly with the submitter and collects its statuses into
        // ResumableTask, which feeds them to the view model's state.
        runBlocking { viewModel.state.api.put("PinSettingsRepository", PurchasePinSubmitter("9999")).collect(ResumableTask(viewModel.state, "9999")) }
        idleUntil(5_000) { viewModel.requestStatusLive.value is RequestStatus.Error }

        // The failed PUT leaves purchaseResultLive at the earlier "1234" and does not apply
        // "9999".
        assertEquals("1234", (viewModel.purchaseResultLive.value as PinSettings).purchasePin)
    }

    @Test
    fun ageLimitIsKeptOnTheDeviceAndMinusOneMeansNone() {
        val context = RuntimeEnvironment.getApplication()
        // The in-memory state is cleared between the save and the load, so the 12 read afterwards
        // can only come from device storage.
        runBlocking { SaveAgeLimitAction(context, 12, null).invokeSuspend(Unit) }
        AgeLimitStore.ageLimitState.value = null
        runBlocking { LoadAgeLimitAction(context, null).invokeSuspend(Unit) }
        assertEquals(12, AgeLimitStore.ageLimitState.value)

        // Saving -1 sets the state to null. The load after it also yields null, so no limit is
        // read back from storage either.
        runBlocking { SaveAgeLimitAction(context, -1, null).invokeSuspend(Unit) }
        assertNull(AgeLimitStore.ageLimitState.value)
        runBlocking { LoadAgeLimitAction(context, null).invokeSuspend(Unit) }
        assertNull(AgeLimitStore.ageLimitState.value)
    }

    @Test
    fun ageLimitAllowsOnlyYoungerAgesAndNoLimitAllowsAll() {
        // With a limit of 15, only ages strictly below it pass: 12 is allowed, while 15 and 18 are
        // refused. An unknown (null) age, a null limit and -1 each allow everything.
        val limit = AgeLimitSettings(15)
        assertTrue(limit.allowsAge(12))
        assertFalse(limit.allowsAge(15))
        assertFalse(limit.allowsAge(18))
        assertTrue(limit.allowsAge(null))
        assertTrue(AgeLimitSettings(null).allowsAge(18))
        assertTrue(AgeLimitSettings(-1).allowsAge(18))
    }
}
