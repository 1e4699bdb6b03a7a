/*
 * Analytics event for removing an asset from continue watching; it sends only the asset title.
 */
package no.midedex.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import no.midedex.analytics.AnalyticsEvent

class RemoveFromContinueWatching(private val assetTitle: String) : AnalyticsEvent {
    /**
     * A new Bundle is built on every call, holding the single asset_title key.
     */
    override fun bundle(): Bundle? {
        return bundleOf(
            "asset_title" to this.assetTitle
        )
    }

    override fun eventName(): String {
        return "remove_from_continue_watching"
    }
}
