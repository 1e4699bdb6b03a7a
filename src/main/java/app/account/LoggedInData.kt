/*
 * Bundles the values LoggedInContent passes to SectionContent.
 */
package app.account

import no.midedex.analytics.AnalyticsEvent

data class LoggedInData(
    val account: String,
    val externalService: ExternalServiceData,
    val name: String,
    val track: (AnalyticsEvent) -> Unit
)
