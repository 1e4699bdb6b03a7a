/*
 * Holds an optional display name and schedule link for a target page.
 */
package no.midedex.api.models.page

data class TargetPageShallow(
    val displayName: String?,
    val scheduleLink: String?
)
