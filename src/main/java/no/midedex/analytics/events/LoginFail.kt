/*
 * Event login_fail; whatever error type string the caller gives is logged under the key
 * error_type.
 */
package no.midedex.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import no.midedex.analytics.AnalyticsEvent

class LoginFail(
    private val errorType: String
) : AnalyticsEvent {

    override fun bundle(): Bundle {
        return bundleOf("error_type" to errorType)
    }

    override fun eventName() = "login_fail"
}
