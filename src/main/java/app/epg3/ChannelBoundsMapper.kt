/*
 * Maps each guide channel to a horizontally locked grid rectangle. Its x and width come from the
 * fixed startX to endX span, its height is one row, and its y comes from the channel's list
 * position through getScrollOffset.
 */
package app.epg3

import androidx.compose.runtime.State
import grid.GridItem
import no.midedex.api.models.epg.TVChannelShallow

class ChannelBoundsMapper(
    private val channels: List<TVChannelShallow>,
    private val startX: Float,
    private val endX: Float,
    private val rowHeight: Float,
    private val scrollOffsetState: State<List<Float>>
) : (TVChannelShallow) -> GridItem {
    override fun invoke(channel: TVChannelShallow): GridItem {
        // indexOf compares by equality, so an absent channel gives -1, which still goes to
        // getScrollOffset. Duplicate channels all get the first match's row.
        val index = channels.indexOf(channel)
        return GridItem(
            x = startX,
            y = getScrollOffset(scrollOffsetState, index),
            width = endX - startX,
            height = rowHeight,
            lockHorizontally = true
        )
    }
}
