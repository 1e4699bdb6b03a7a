/*
 * Builds unsigned JWT-shaped strings from a claims JSON and checks that TokenDecoder maps the
 * customer claims to a StrimUserInfo and reads the internal-test tag. A token without those
 * claims, or a string that is not a token, gives no user.
 */
package no.midedex.api

import android.util.Base64
import no.midedex.api.models.UserInfo
import no.midedex.utils.Brand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 3: the signed-in user is read from the access token's claims. */
@RunWith(RobolectricTestRunner::class)
class TokenDecoderTest {
    private fun token(payload: String): String {
        // URL-safe Base64 with no padding and no line breaks, the form a JWT segment uses.
        val encode = { s: String -> Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) }
        // The signature segment is plain text, so these tests pass only if decoding does not check
        // it.
        return "${encode("""{"alg":"RS256"}""")}.${encode(payload)}.signature"
    }

    @Test
    fun strimUserComesFromTheCustomerClaims() {
        val accessToken = token(
            """{"http://midedex.no/claims/customernumber/1":"4711","urn:midedex:1:cid":"c-42",
               "urn:midedex:2:channel":["tv2","nrk1"],"urn:midedex:1:tag":["InternalTest"]}"""
        )

        val user = TokenDecoder.getUserInfo(accessToken, Brand.STRIM) as UserInfo.StrimUserInfo

        assertEquals("4711", user.customerNumber)
        // The identifier is the same customer number claim, "4711".
        assertEquals("4711", user.customerIdentifier)
        assertEquals("c-42", user.cid)
        assertEquals(listOf("tv2", "nrk1"), user.channels)
        assertTrue(TokenDecoder.isInternalTest(accessToken))
    }

    @Test
    fun tokenWithoutTheCustomerClaimsGivesNoUser() {
        val accessToken = token("""{"urn:midedex:1:cid":"c-42"}""")

        assertNull(TokenDecoder.getUserInfo(accessToken, Brand.STRIM))
        // A string with no dot-separated segments gives null.
        assertNull(TokenDecoder.getUserInfo("not-a-jwt", Brand.STRIM))
        assertFalse(TokenDecoder.isInternalTest(accessToken))
    }
}
