@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pin

import no.midedex.testing.Connected
import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.swimlane.ResumableTask
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import contentservice.ContentServer
import java.util.Date
import kotlinx.coroutines.runBlocking
import no.midedex.api.ApiWrapper
import no.midedex.api.EndpointDiscovery
import no.midedex.api.EndpointDiscoveryApi
import no.midedex.api.ProfilePinApi
import no.midedex.api.RequestStatus
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.interceptors.ResourceInterceptor
import no.midedex.api.models.tvod.PinSettings
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import androidx.fragment.app.FragmentActivity
import no.midedex.android.R
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Job 15: the purchase PIN is read from and changed on the PIN service; the age limit is kept on
 * the device and decides which ages are allowed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinRulesTest {
    private val server = ContentServer().start()
    private val moshi = Moshi.Builder().add(Date::class.java, object : JsonAdapter<Date>() {
        override fun fromJson(reader: JsonReader) = java.time.Instant.parse(reader.nextString()).let { Date(it.toEpochMilli()) }
        override fun toJson(writer: JsonWriter, value: Date?) { writer.value(value?.toInstant()?.toString()) }
    }.nullSafe()).build()

    private fun pinApi(): ApiWrapper<ProfilePinApi> {
        val discovery = EndpointDiscovery(
            Retrofit.Builder().baseUrl(server.discoveryUrl).addConverterFactory(MoshiConverterFactory.create(moshi))
                .build().create(EndpointDiscoveryApi::class.java),
            "prod"
        )
        val client = OkHttpClient.Builder().addInterceptor(ResourceInterceptor(discovery, "profile-pin-2")).build()
        val api = Retrofit.Builder().baseUrl("https://missing-resourceid.streaming.example/").client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(ProfilePinApi::class.java)
        return ApiWrapper("ProfilePinApiWrapper", api, Connected)
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @After
    fun stop() { runCatching { server.stop() } }

    @Test
    fun purchasePinIsLoadedAndChangedOnTheService() {
        val viewModel = PinViewModel(PinState(pinApi()))
        // Before anything is loaded there is no PIN.
        assertTrue(viewModel.isPinUnset())

        viewModel.loadSettings()
        waitUntil { viewModel.purchaseResultLive.value != null }
        assertEquals("1234", (viewModel.purchaseResultLive.value as PinSettings).purchasePin)
        assertFalse(viewModel.isPinUnset())

        runBlocking { PinSettingsSaver(viewModel, "4321").invoke() }
        waitUntil { viewModel.requestStatusLive.value is RequestStatus.Success<*> }
        waitUntil { (viewModel.purchaseResultLive.value as PinSettings).purchasePin == "4321" }

        // A fresh load reads the changed PIN back from the service.
        val reloaded = PinViewModel(PinState(pinApi()))
        reloaded.loadSettings()
        waitUntil { reloaded.purchaseResultLive.value != null }
        assertEquals("4321", (reloaded.purchaseResultLive.value as PinSettings).purchasePin)
    }

    @Test
    fun purchaseIsConfirmedOnlyWithTheServicePin() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        startKoin { modules(module { viewModel { PinViewModel(PinState(pinApi())) } }) }
        try {
            val confirmed = mutableListOf<String>()
            val wrong = PurchasePinFragment("Rent Havet", null) { confirmed += "wrong" }
            wrong.show(activity.supportFragmentManager, "pin")
            waitUntil { wrong.isAdded && wrong.viewModel().purchaseResultLive.value != null }
            with(PurchasePinFragment) { wrong.verifyPin("0000") }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(activity.getString(R.string.playback_pin_not_accepted), ShadowToast.getTextOfLatestToast())
            assertFalse(wrong.isAdded)

            val right = PurchasePinFragment("Rent Havet", null) { confirmed += "right" }
            right.show(activity.supportFragmentManager, "pin")
            waitUntil { right.isAdded && right.viewModel().purchaseResultLive.value != null }
            with(PurchasePinFragment) { right.verifyPin("1234") }
            assertEquals(listOf("right"), confirmed)
        } finally {
            // Compose's main dispatcher must not be left with a frame pending for the next test.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
            stopKoin()
        }
    }

    private fun PurchasePinFragment.viewModel(): PinViewModel = getViewModel()

    @Test
    fun failedPinChangeKeepsTheKnownPin() {
        server.stop()
        val viewModel = PinViewModel(PinState(pinApi()))
        viewModel.purchaseResultLive.value = PinSettings("1234", true, false)

        runBlocking { viewModel.state.api.put("PinSettingsRepository", PurchasePinSubmitter("9999")).collect(ResumableTask(viewModel.state, "9999")) }
        waitUntil { viewModel.requestStatusLive.value is RequestStatus.Error }

        assertEquals("1234", (viewModel.purchaseResultLive.value as PinSettings).purchasePin)
    }

    @Test
    fun ageLimitIsKeptOnTheDeviceAndMinusOneMeansNone() {
        val context = RuntimeEnvironment.getApplication()
        runBlocking { SaveAgeLimitAction(context, 12, null).invokeSuspend(Unit) }
        AgeLimitStore.ageLimitState.value = null
        runBlocking { LoadAgeLimitAction(context, null).invokeSuspend(Unit) }
        assertEquals(12, AgeLimitStore.ageLimitState.value)

        runBlocking { SaveAgeLimitAction(context, -1, null).invokeSuspend(Unit) }
        assertNull(AgeLimitStore.ageLimitState.value)
        runBlocking { LoadAgeLimitAction(context, null).invokeSuspend(Unit) }
        assertNull(AgeLimitStore.ageLimitState.value)
    }

    @Test
    fun ageLimitAllowsOnlyYoungerAgesAndNoLimitAllowsAll() {
        val limit = AgeLimitSettings(15)
        assertTrue(limit.allowsAge(12))
        assertFalse(limit.allowsAge(15))
        assertFalse(limit.allowsAge(18))
        assertTrue(limit.allowsAge(null))
        assertTrue(AgeLimitSettings(null).allowsAge(18))
        assertTrue(AgeLimitSettings(-1).allowsAge(18))
    }
}
