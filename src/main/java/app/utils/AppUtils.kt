package app.utils

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import app.time.Seconds
import java.util.Date
import no.midedex.api.models.epg.Program

/**
 * Selects [newProgram] in the guide when selection follows the focus ([autoSelect]); the grid's
 * scroll state [scrollOffset] is left as it is.
 */
fun updateSelectedProgram(
    selectedProgram: MutableState<Program?>,
    autoSelect: Boolean,
    scrollOffset: MutableState<*>,
    newProgram: Program?,
) {
    if (autoSelect) {
        selectedProgram.value = newProgram
    }
}

/**
 * The time shown at [scrollOffset] on the time axis: the axis starts at [heightPerHour] and runs
 * from [dateMidnight] with the scale [offset] (dp per duration).
 */
fun calculateTimeAtOffset(
    heightPerHour: Float,
    offset: Pair<Dp, Seconds>,
    dateMidnight: Date,
    scrollOffset: Float,
): Date {
    val millisPerDp = offset.second.toMilliseconds().millis / offset.first.value
    return Date(dateMidnight.time + ((scrollOffset - heightPerHour) * millisPerDp).toLong())
}
