package app.epg3

import androidx.compose.runtime.State
import grid.GridItem as ChannelBounds
import no.midedex.api.models.epg.TVChannelShallow

class ChannelBoundsMapper(
    private val channels: List<TVChannelShallow>,
    private val startX: Float,
    private val endX: Float,
    private val rowHeight: Float,
    private val scrollOffsetState: State<List<Float>>
) : (TVChannelShallow) -> ChannelBounds {
    override fun invoke(channel: TVChannelShallow): ChannelBounds {
        // A channel not in the list gets index -1, which is passed on to getScrollOffset.
        val index = channels.indexOf(channel)
        // Every row spans startX to endX and is one rowHeight tall.
        return ChannelBounds(
            x = startX,
            y = getScrollOffset(scrollOffsetState, index),
            width = endX - startX,
            height = rowHeight,
            lockHorizontally = true
        )
    }
}
