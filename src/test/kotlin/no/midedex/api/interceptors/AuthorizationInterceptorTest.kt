/*
 * Drives AuthorizationInterceptor.intercept directly with a hand-made chain and authenticator,
 * with no network involved. FakeChain answers each proceed with the next scripted status code and
 * keeps every request it receives. FakeAuthenticator supplies the current token and, on
 * retryAuthorization, replaces it with a preset refreshed one. The tests check the Authorization
 * header on each request sent and how many requests follow a 401.
 */
package no.midedex.api.interceptors

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import no.midedex.api.IAuthenticator
import no.midedex.api.models.UserInfo
import no.midedex.api.oauth.AuthenticationState
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 3: API calls carry the signed-in user's access token, and a 401 is retried once after a refresh. */
@RunWith(RobolectricTestRunner::class)
class AuthorizationInterceptorTest {

    /**
     * Only token, getAccessToken and retryAuthorization carry behaviour; the other members return
     * fixed values.
     */
    private class FakeAuthenticator(var token: String?, private val refreshedToken: String?) : IAuthenticator {
        override val state: LiveData<AuthenticationState> = MutableLiveData()
        override val userInfo: UserInfo? = null
        override val userInfoState: LiveData<UserInfo?> = MutableLiveData()
        override fun isAuthenticated() = token != null
        override fun isAuthenticatedAsFlow(): Flow<Boolean> = flowOf(token != null)
        override suspend fun getAccessToken() = token
        override fun authenticate(startActivityForResult: (Intent, Int) -> Unit) {}
        override suspend fun refreshIfExpired() {}
        override suspend fun refreshAndWait() {}
        override fun refreshAuthentication() {}
        /**
         * Swaps in the refreshed token, so the next getAccessToken returns it. A null refresh
         * clears the token and reports failure.
         */
        override suspend fun retryAuthorization(): Boolean {
            token = refreshedToken
            return refreshedToken != null
        }
        override fun logout() {}
        override fun browserDescriptor(context: Context) = ""
    }

    /** Answers each request with the next status code and records what was sent. */
    private class FakeChain(private vararg val codes: Int) : Interceptor.Chain {
        /**
         * Every request passed to proceed, in order, including retries.
         */
        val sent = mutableListOf<Request>()
        /**
         * Built with no Authorization header, so any header in sent was added by the interceptor.
         */
        private val original = Request.Builder().url("https://api.example/titles").build()
        override fun request() = original
        /**
         * Attempt n gets codes[n-1], so the vararg needs one code per expected request. An extra
         * attempt would index past the end and throw.
         */
        override fun proceed(request: Request): Response {
            sent += request
            return Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(codes[sent.size - 1]).message("").body("".toResponseBody()).build()
        }
        override fun connection(): Connection? = null
        /**
         * Throws, so these tests pass only if intercept never asks the chain for its call.
         */
        override fun call(): Call = throw UnsupportedOperationException()
        override fun connectTimeoutMillis() = 0
        override fun withConnectTimeout(timeout: Int, unit: TimeUnit) = this
        override fun readTimeoutMillis() = 0
        override fun withReadTimeout(timeout: Int, unit: TimeUnit) = this
        override fun writeTimeoutMillis() = 0
        override fun withWriteTimeout(timeout: Int, unit: TimeUnit) = this
    }

    @Test
    fun signedInRequestsCarryTheBearerToken() {
        val chain = FakeChain(200)

        val response = AuthorizationInterceptor(FakeAuthenticator("token-1", null)).intercept(chain)

        assertEquals(200, response.code)
        assertEquals("Bearer token-1", chain.sent.single().header("Authorization"))
    }

    @Test
    fun signedOutRequestsGoOutWithoutAToken() {
        val chain = FakeChain(200)

        AuthorizationInterceptor(FakeAuthenticator(null, null)).intercept(chain)

        assertNull(chain.sent.single().header("Authorization"))
    }

    @Test
    fun a401IsRetriedOnceWithTheRefreshedToken() {
        val chain = FakeChain(401, 200)

        // The first request carries "old" and gets 401. After the refresh, exactly one more
        // request carries "new" and gets 200.
        val response = AuthorizationInterceptor(FakeAuthenticator("old", "new")).intercept(chain)

        assertEquals(200, response.code)
        assertEquals(listOf("Bearer old", "Bearer new"), chain.sent.map { it.header("Authorization") })
    }

    @Test
    fun a401IsReturnedWhenTheRefreshGivesNoNewToken() {
        val chain = FakeChain(401)

        val response = AuthorizationInterceptor(FakeAuthenticator("old", null)).intercept(chain)

        assertEquals(401, response.code)
        // The refresh yields null, so the 401 is returned without a second proceed. A second
        // attempt would have thrown, since only one code is scripted.
        assertEquals(1, chain.sent.size)
    }
}
