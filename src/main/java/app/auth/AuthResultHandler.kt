/*
 * A single callable that does one of two unrelated jobs, chosen by mode. In mode 0 it turns an
 * AuthResult into an analytics event and reports success to a MobileAuthenticator. In mode 1 it
 * lays items out in a row inside a PlacementArea. The private constructor stores two ints and a
 * receiver whose meaning depends on mode, and each public constructor fixes the mode and the
 * argument order. invoke casts its argument to the type its mode expects, so a wrong type throws
 * ClassCastException.
 */
package app.auth

import app.analytics.FirebaseEventTracker
import app.analytics2.AuthEvent
import app.analytics2.ContentEvent
import layout.PlacedItem
import layout.PlacementArea
import app.logging.Logger3
import no.midedex.app.authentication.MobileAuthenticator

class AuthResultHandler private constructor(
    val mode: Int,
    val first: Int,
    val second: Int,
    val receiver: Any
) : (Any?) -> Unit {

    /**
     * requestCode and resultCode are used only in the debug log line, and the authenticator
     * becomes the receiver.
     */
    constructor(requestCode: Int, resultCode: Int, authenticator: MobileAuthenticator) :
        this(0, requestCode, resultCode, authenticator)

    /**
     * Arguments are reordered here: spacing is stored as second and placeables as receiver.
     */
    constructor(startX: Int, placeables: kotlin.jvm.internal.w_2, spacing: Int) :
        this(1, startX, spacing, placeables)

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val authResult = value as AuthResult
                val logger = Logger3.tree
                logger.debugMessage("Authentication result $first - $second")
                val authenticator = receiver as MobileAuthenticator
                // Only AuthSuccess gives true. Failure and cancellation both report false and
                // differ only in the event they log.
                val success = when (authResult) {
                    is Failure -> {
                        val error = authResult.error
                        logger.infoWithArgs(error, "Authentication onAuthenticateResult error")
                        val contentEvent = ContentEvent("Token exchange failed: ${error.message}", 3)
                        (authenticator.eventTracker as FirebaseEventTracker).logEvent(contentEvent)
                        false
                    }
                    is AuthSuccess -> {
                        val authEvent = AuthEvent(0)
                        (authenticator.eventTracker as FirebaseEventTracker).logEvent(authEvent)
                        true
                    }
                    AuthCancelled -> {
                        val authEvent = AuthEvent(1)
                        (authenticator.eventTracker as FirebaseEventTracker).logEvent(authEvent)
                        false
                    }
                }
                // Runs after the event has been logged, whichever branch was taken.
                authenticator.onAuthenticationCompleted(success)
            }
            else -> {
                val scope = value as PlacementArea
                // Places the items side by side, each shifted by its width plus the spacing
                val iterator = ((receiver as kotlin.jvm.internal.w_2).a as Iterable<*>).iterator()
                // Example: with startX 10, widths 30 and 20, and spacing 5, the items land at x 10
                // and 45, and x ends at 70.
                var x = first
                while (iterator.hasNext()) {
                    val item = iterator.next() as PlacedItem
                    // Every item is placed at y 0.
                    PlacementArea.placeAt(scope, item, x, 0)
                    x += item.width + second
                }
            }
        }
    }
}
