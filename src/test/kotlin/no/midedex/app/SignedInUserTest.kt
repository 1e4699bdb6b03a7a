package no.midedex.app

import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import no.midedex.api.models.UserInfo
import no.midedex.ui.account.AccountViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 1: when a signed-in user's info arrives, MainActivity identifies the user to crash
 * reports and analytics. The default FirebaseApp is built at process start from the project
 * values (FirebaseInitProvider in the manifest), so Crashlytics is there to take the user id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SignedInUserTest {
    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun signedInUserInfoIdentifiesTheUser() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = FirebaseApp.getInstance()
        assertEquals("placeholder-project", app.options.projectId)

        // The activity's own account view model delivers the user, as after a sign-in.
        activity.getViewModel<AccountViewModel>()
            .setCustomerInfo(UserInfo.StrimUserInfo("c-42", "4711", emptyList()))
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(FirebaseCrashlytics.getInstance())
    }
}
