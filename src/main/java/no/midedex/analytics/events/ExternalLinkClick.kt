/*
 * Event external_link_click, which records the clicked URL and its link text as clicked_url and
 * clicked_text.
 */
package no.midedex.analytics.events

import androidx.core.os.bundleOf
import no.midedex.analytics.AnalyticsEvent

class ExternalLinkClick(
    private val clickedUrl: String,
    private val clickedText: String
) : AnalyticsEvent {

    override fun bundle() = bundleOf("clicked_url" to clickedUrl, "clicked_text" to clickedText)

    override fun eventName() = "external_link_click"
}
