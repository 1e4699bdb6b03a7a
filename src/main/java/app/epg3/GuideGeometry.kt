package app.epg3

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.time.EpochMillis
import app.time.Seconds
import app.time.normalize
import grid.GridState
import no.midedex.api.models.epg.Program
import java.util.Date

/** The guide grid's scroll state (the guide pieces name it after the channel focus they scroll to). */
typealias ChannelFocusScrollState = GridState

/** One day of the guide's time axis: where it starts and ends along x. */
data class DayRange(val start: Float, val end: Float) {
    /** The x the grid scrolls to for this day. */
    val offset: Float get() = start
}

typealias ScrollRange = DayRange
typealias ProgramRange = DayRange
typealias EpgEntry = DayRange

/** The guide's programmes, by channel id. */
typealias EpgData = Map<Int, List<Program>>
typealias ProgramGroups = Map<Int, List<Program>>

/** Where the last scroll left the grid: [offset] on the time axis, [y] along the channels. */
class ScrollInfo(val offset: Float, val y: Float)

/** The y of the channel row at [index] (the list of row offsets is derived from the channel list); 0 for an index outside it. */
fun getScrollOffset(rowOffsets: State<List<Float>>, index: Int): Float =
    rowOffsets.value.getOrElse(index) { 0f }

/**
 * A programme's x and width on the time axis: measured from the start of its day's range in
 * [startTimes] (or from [date] when its day has no range), with the scale [range].
 */
fun getProgramPosition(
    program: Program,
    startTimes: Map<Date, ProgramRange>,
    date: Date,
    measureContext: Density,
    range: Pair<Dp, Seconds>,
): Pair<Float, Float> {
    val day = program.broadcastedTime.normalize()
    val dayRange = startTimes[day]
    val origin = if (dayRange != null) day else date
    val since = (EpochMillis(program.broadcastedTime) - EpochMillis(origin)).toSeconds()
    val x = (dayRange?.start ?: 0f) + TimelineUtils.durationToDp(since, range)
    return Pair(x, TimelineUtils.durationToDp(program.duration(), range))
}
