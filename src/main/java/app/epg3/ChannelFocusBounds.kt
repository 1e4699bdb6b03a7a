/*
 * Gives each channel's focus indicator a horizontally locked rectangle at x = 0, with y taken from
 * getScrollOffset for the channel's index. Only the focused row is taller.
 */
package app.epg3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import grid.GridItem
import no.midedex.api.models.epg.TVChannelShallow

class ChannelFocusBounds(
    private val channels: List<TVChannelShallow>,
    private val focusGrow: Float,
    private val height: Float,
    private val topOffset: Float,
    private val isFocused: State<Boolean>,
    private val focusedIndex: MutableIntState,
    private val scrollOffsetState: State<List<Float>>
) : (TVChannelShallow) -> GridItem {
    override fun invoke(channel: TVChannelShallow): GridItem {
        val index = channels.indexOf(channel)
        // A row grows only while isFocused is true and its index equals focusedIndex. For example,
        // topOffset 8 and focusGrow 4 give a height of 12 on that row and 8 on every other row.
        val grow = if (isFocused.value && focusedIndex.intValue == index) focusGrow else 0f
        return GridItem(
            x = 0f,
            y = getScrollOffset(scrollOffsetState, index),
            width = height,
            height = grow + topOffset,
            lockHorizontally = true
        )
    }
}
