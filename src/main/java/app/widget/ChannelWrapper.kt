/*
 * Pairs a channel with a mutable flag that marks it as chosen for the widget.
 */
package app.widget

import no.midedex.api.models.epg.TVChannelShallow

data class ChannelWrapper(
    val channel: TVChannelShallow,
    var selected: Boolean
)
