/*
 * One filter choice with its label, value, query and count; it implements SwimlaneAsset.
 */
package no.midedex.api.models.filters

import no.midedex.api.models.swimlane.SwimlaneAsset

data class Option(
    val label: String,
    val value: String,
    val odataQuery: String,
    val count: Int
) : SwimlaneAsset
