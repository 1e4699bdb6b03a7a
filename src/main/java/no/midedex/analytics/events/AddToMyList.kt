/*
 * Event add_to_my_list, which carries the asset title under the key asset_title.
 */
package no.midedex.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import no.midedex.analytics.AnalyticsEvent

class AddToMyList(
    private val assetTitle: String
) : AnalyticsEvent {

    override fun bundle(): Bundle {
        return bundleOf("asset_title" to assetTitle)
    }

    override fun eventName() = "add_to_my_list"
}
