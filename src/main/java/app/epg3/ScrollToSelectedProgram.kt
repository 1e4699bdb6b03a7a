/*
 * Scrolls the guide horizontally to the entry for the selected date string. It then picks the
 * program under that position and hands it to updateSelectedProgram.
 */
package app.epg3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.logging.Logger3
import app.time.DateUtils2
import app.guide.firstRowOrNull
import app.utils.calculateTimeAtOffset
import app.utils.updateSelectedProgram
import androidx.compose.ui.unit.Dp
import app.time.Seconds
import no.midedex.api.models.epg.TVChannelShallow
import java.util.Date

suspend fun scrollToSelectedProgram(
    entries: Map<Date, EpgEntry>,
    selectedDateState: androidx.compose.runtime.State<String?>,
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
    // The first entry whose key formats to the selected string wins. If none matches, nothing
    // scrolls or changes.
    val entry = entries.entries.firstOrNull {
        DateUtils2.formatDate(it.key) == selectedDateState.value
    }?.value ?: return

    // The initial date reuses initialOffset. Other dates use entry.offset plus scrollBase, e.g.
    // 400 + 20 = 420.
    val offset = if (selectedDateState.value == initialDate) {
        initialOffset
    } else {
        entry.offset + scrollBase
    }

    scroller.scrollBy(offset, 0f)

    // The list value is used as the channel index. If it is out of range, a null channel is passed
    // on.
    val channel = channels.getOrNull(listState.intValue)

    // The time is derived from the same offset, so the chosen program matches the position just
    // scrolled to.
    val time = calculateTimeAtOffset(
        heightPerHour = viewportOffset,
        offset = clock,
        dateMidnight = startTime,
        scrollOffset = offset
    )

    val program = firstRowOrNull(epg, channel, time)

    updateSelectedProgram(
        selectedProgram = selectedProgramState,
        autoSelect = autoSelect,
        scrollOffset = scrollOffsetState,
        newProgram = program
    )

    Logger3.debugMessage("Selected program after scroll: ${program?.card?.title}")
}
