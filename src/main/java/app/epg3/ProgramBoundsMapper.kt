/*
 * Places one program inside its channel's row. getProgramPosition turns the program, the
 * start-time map, the date and the time scale into a left edge and a width. The left edge is
 * shifted by offsetX, and y comes from getScrollOffset for the fixed channel index.
 */
package app.epg3

import androidx.compose.runtime.State
import grid.GridItem
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.time.Seconds
import no.midedex.api.models.epg.Program
import java.util.Date

class ProgramBoundsMapper(
    private val channelIndex: Int,
    private val offsetX: Float,
    private val height: Float,
    private val startTimes: Map<Date, ProgramRange>,
    private val date: Date,
    private val measureContext: Density,
    private val range: Pair<Dp, Seconds>,
    private val scrollOffsetState: State<List<Float>>
) : (Program) -> GridItem {
    override fun invoke(program: Program): GridItem {
        // position.first is used as the left edge and position.second as the width.
        val position = getProgramPosition(program, startTimes, date, measureContext, range)
        return GridItem(
            x = position.first + offsetX,
            y = getScrollOffset(scrollOffsetState, channelIndex),
            width = position.second,
            height = height
        )
    }
}
