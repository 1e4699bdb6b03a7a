/*
 * Launches a scroll to a newly chosen date and reselects a program, but only when the selected
 * date and its stored string form disagree. Both values are read once, at call time. The launched
 * work is handed the string State itself, so it reads whatever value that State holds when it
 * runs.
 */
package app.epg3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import app.time.DateUtils2
import app.time.Seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.midedex.api.models.epg.TVChannelShallow
import java.util.Date

fun scheduleScrollOnDateChange(
    scope: CoroutineScope,
    selectedDateState: androidx.compose.runtime.State<java.util.Date?>,
    selectedDateStateString: androidx.compose.runtime.State<String?>,
    entries: Map<Date, EpgEntry>,
    initialDate: String,
    initialOffset: Float,
    scrollBase: Float,
    scroller: Scroller,
    epg: EpgData,
    channels: List<TVChannelShallow>,
    listState: MutableIntState,
    viewportOffset: Float,
    clock: Pair<Dp, Seconds>,
    startTime: Date,
    selectedProgramState: MutableState<no.midedex.api.models.epg.Program?>,
    autoSelect: Boolean,
    scrollOffsetState: MutableState<Float>
) {
    // A null date ends the call before anything is launched.
    val selectedDate = selectedDateState.value ?: return
    val selectedDateString = selectedDateStateString.value
    // When the stored string already equals the formatted date, nothing starts. Each call that
    // finds a mismatch launches its own scroll.
    if (selectedDateString != DateUtils2.formatDate(selectedDate)) {
        // launch returns at once. The scroll runs later in scope and is not awaited here.
        scope.launch {
            scrollToSelectedProgram(
                entries = entries,
                selectedDateState = selectedDateStateString,
                initialDate = initialDate,
                initialOffset = initialOffset,
                scrollBase = scrollBase,
                scroller = scroller,
                epg = epg,
                channels = channels,
                listState = listState,
                viewportOffset = viewportOffset,
                clock = clock,
                startTime = startTime,
                selectedProgramState = selectedProgramState,
                autoSelect = autoSelect,
                scrollOffsetState = scrollOffsetState
            )
        }
    }
}
