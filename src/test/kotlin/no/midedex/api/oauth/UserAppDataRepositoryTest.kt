/*
 * Checks that UserAppDataRepository stores a token set with an expiry computed from a controllable
 * clock, reports expiry against that clock, and treats a cleared token as expired.
 */
package no.midedex.api.oauth

import app.time.AlarmScheduler
import app.time.EpochMillis
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 3: the tokens are kept with their expiry, and a cleared token counts as expired. */
@RunWith(RobolectricTestRunner::class)
class UserAppDataRepositoryTest {

    @Test
    fun tokensAreKeptUntilTheirLifetimeEndsAndClearedOnLogout() = runBlocking {
        // The clock reads this captured variable, so reassigning it moves the repository's time
        // forward.
        var now = 1_000_000L
        val clock = object : AlarmScheduler {
            override fun now() = EpochMillis(now)
        }
        val repository = UserAppDataRepository(RuntimeEnvironment.getApplication(), clock)

        // A lifetime of 60 seconds from 1_000_000 ms gives 1_000_000 + 60 × 1_000 = 1_060_000.
        repository.storeToken(Token("access", 60, "refresh", null))

        assertEquals("access", repository.accessToken().first())
        assertEquals("refresh", repository.refreshToken().first())
        // The id token was stored as null and reads back as an empty string.
        assertEquals("", repository.idToken().first())
        assertEquals(1_060_000L, repository.tokenExpiration().first())
        assertFalse(repository.hasTokenExpired())

        // One millisecond past the stored expiry already counts as expired.
        now = 1_060_001L
        assertTrue(repository.hasTokenExpired())

        repository.clearToken()
        assertNull(repository.accessToken().first())
        assertTrue(repository.hasTokenExpired())
    }
}
