/*
 * Pairs a channel with a mutable flag marking it as selected.
 */
package no.midedex.app.widget

import no.midedex.api.models.epg.TVChannelShallow

data class ChannelWrapper(
    val channel: TVChannelShallow,
    var selected: Boolean,
)
