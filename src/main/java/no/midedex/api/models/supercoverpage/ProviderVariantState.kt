/*
 * Lists the states a provider variant can be in; each constant uses the same string for its serial
 * name and its text value.
 */
package no.midedex.api.models.supercoverpage

import kotlinx.serialization.SerialName

enum class ProviderVariantState(val text: String) {
    @SerialName("Default") Default("Default"),
    @SerialName("NoAccess") NoAccess("NoAccess"),
    @SerialName("Planned") Planned("Planned"),
    @SerialName("Live") Live("Live"),
    @SerialName("Expired") Expired("Expired"),
}
