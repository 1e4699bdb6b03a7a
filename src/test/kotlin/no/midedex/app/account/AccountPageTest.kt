/*
 * Drives the account page through MainActivity under Robolectric, against a ContentServer that is
 * created with each test instance and handed to the stopsAfterTest rule. The helpers find Compose
 * semantics nodes by tag across every Compose root under the window's decor view, read their
 * joined text, and call their click action directly, so taps skip touch dispatch. Each step acts
 * and then polls with idleUntil until the page shows the expected state, because navigation,
 * loading and preference writes finish asynchronously on the main looper.
 */
package no.midedex.app.account

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.navigation.findNavController
import contentservice.ContentServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.midedex.app.MainActivity
import no.midedex.app.MainApplication
import no.midedex.app.R
import no.midedex.testing.composeRoots
import no.midedex.testing.find
import no.midedex.testing.idleUntil
import no.midedex.testing.serveTheApp
import no.midedex.testing.startedMainActivity
import no.midedex.testing.tapMenu
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import no.midedex.utils.preferenceStorage.SettingsKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.junit.Rule
import no.midedex.testing.stopsAfterTest

/**
 * Job 16 as a user does it, from MainActivity: a signed-in customer's account page (bottom menu)
 * shows the customer; its settings lead to the video settings, where a chosen quality and a
 * switched-off setting are kept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AccountPageTest {
    /**
     * JUnit builds a fresh instance of the class for each test method, so each test gets its own
     * server and the two tests never share served state.
     */
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    /**
     * Returns the first match found across all Compose roots, searched in the unmerged tree so
     * that tags on children inside merged rows are still found. It gives null until the page has
     * composed.
     */
    private fun MainActivity.node(tag: String): SemanticsNode? =
        composeRoots(window.decorView).firstNotNullOfOrNull { it.semanticsOwner.unmergedRootSemanticsNode.find(tag) }

    /**
     * Text is a list of annotated strings, which joinToString merges with its default ", "
     * separator. A node without text gives null, not an empty string.
     */
    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /**
     * The config lookup throws if the node has no OnClick action, and the action's lambda is
     * nullable, hence the !!.
     */
    private fun SemanticsNode.tap() = config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun accountPageLeadsToTheVideoSettingsWhichAreKept() {
        content.serveTheApp(signedIn = true)
        val activity = startedMainActivity()
        activity.tapMenu(R.id.account)
        // The test polls for the name text itself, not just for the node, so the assertions below
        // run only once the customer data has reached the page.
        idleUntil { activity.node("account_name")?.text() == "Test Bruker" }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.logged_out_view).visibility)
        // The expected text comes from the same format resource with the same argument, so the
        // check does not depend on the resource's wording.
        assertEquals(activity.getString(R.string.account_customer_number, "4711"), activity.node("account_number")?.text())

        activity.node("account_settings")!!.tap()
        idleUntil { activity.node("settings_video") != null }
        assertEquals("Videokvalitet: Auto", activity.node("settings_video")!!.text())
        // The bottom menu's account entry stays selected on the account page's own pages.
        assertTrue(activity.findViewById<ViewGroup>(R.id.account).getChildAt(0).isSelected)
        activity.node("settings_video")!!.tap()
        // Waiting for On first shows that the page has loaded its stored value, so the later Off
        // comes from the tap and not from the initial load.
        idleUntil { activity.node("video_toggle_1")?.config?.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On }
        // The 720p choice (its row takes the tap), and picture-in-picture switched off.
        composeRoots(activity.window.decorView).firstNotNullOf { it.semanticsOwner.unmergedRootSemanticsNode.withText("720p") }.parent!!.tap()
        activity.node("video_toggle_1")!!.tap()
        idleUntil { activity.node("video_toggle_1")?.config?.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.Off }
        // This is the same PreferenceStorageDatabase instance the app gets from Koin. Because the
        // default is true, a missing key would fail the false check, so the value must really have
        // been written.
        val storage = GlobalContext.get().get<PreferenceStorageDatabase>()
        assertEquals(false, runBlocking { storage.get(SettingsKeys.pictureInPictureEnabledKey, true).first() })

        // Going back to the settings page shows that the 720p choice outlives leaving the video
        // settings.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.node("settings_video")?.text() == "Videokvalitet: 720p" }
        assertEquals(R.id.settings_page, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertEquals("Videokvalitet: 720p", activity.node("settings_video")!!.text())
    }

    /** An error path no job test reaches: with the identity provider out of reach, "Logg inn" ends in the "login failed" message. */
    @Test
    fun signInWithTheIdentityProviderOutOfReachShowsTheFailure() {
        // This class starts no IdentityProvider, so the sign-in attempt has nothing to reach.
        content.serveTheApp()
        val activity = startedMainActivity()
        activity.tapMenu(R.id.account)
        idleUntil { activity.node("account_log_in") != null }
        activity.node("account_log_in")!!.tap()
        // The test waits for any toast and then compares it with the failure text, so a different
        // toast fails the assertion instead of timing out.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.login_failed_standard), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.logged_out_view).visibility)
    }

    /**
     * Searches depth first, checking the node itself before its children, and returns the first
     * node whose joined text equals text exactly.
     */
    private fun SemanticsNode.withText(text: String): SemanticsNode? =
        if (text() == text) this else children.firstNotNullOfOrNull { it.withText(text) }
}
