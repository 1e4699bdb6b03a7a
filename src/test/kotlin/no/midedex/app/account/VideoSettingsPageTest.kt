package no.midedex.app.account

import no.midedex.testing.idleUntil
import android.app.Application
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.midedex.app.account.settings.VideoSettingsPage
import no.midedex.testing.ImmediateDispatchers
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import no.midedex.utils.preferenceStorage.SettingsKeys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import no.midedex.testing.composeRoots
import no.midedex.testing.find

/**
 * Job 16: the video settings page shows the stored on/off settings; a switch writes the opposite
 * of what it shows (picture-in-picture, on unless turned off).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoSettingsPageTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun pictureInPictureSwitchTurnsTheStoredSettingOff() {
        val storage = PreferenceStorageDatabase(RuntimeEnvironment.getApplication(), ImmediateDispatchers)
        startKoin { modules(module { single { storage } }) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, VideoSettingsPage()).commitNow()
        val root = activity.findViewById<View>(android.R.id.content)!!
        val pip = { composeRoots(root).firstNotNullOfOrNull { it.semanticsOwner.unmergedRootSemanticsNode.find("video_toggle_1") } }
        idleUntil(10_000) { pip()?.config?.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On }
        assertEquals(ToggleableState.On, pip()!!.config[SemanticsProperties.ToggleableState])

        pip()!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil(10_000) { pip()?.config?.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.Off }

        assertEquals(false, runBlocking { storage.get(SettingsKeys.pictureInPictureEnabledKey, true).first() })
        assertEquals(ToggleableState.Off, pip()!!.config[SemanticsProperties.ToggleableState])
    }
}
