/*
 * Resets the list index, scrolls back by the last recorded vertical position, then selects the
 * first channel's program at the resulting time.
 */
package app.epg3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.logging.Logger3
import app.guide.firstRowOrNull
import app.utils.calculateTimeAtOffset
import app.utils.updateSelectedProgram
import androidx.compose.ui.unit.Dp
import app.time.Seconds
import no.midedex.api.models.epg.TVChannelShallow
import java.util.Date

suspend fun scrollToTopAndSelect(
    scroller: Scroller,
    listState: MutableIntState,
    epg: EpgData,
    channels: List<TVChannelShallow>,
    viewportOffset: Float,
    clock: Pair<Dp, Seconds>,
    startTime: Date,
    selectedProgramState: MutableState<no.midedex.api.models.epg.Program?>,
    autoSelect: Boolean,
    scrollOffsetState: MutableState<Float>
) {
    // The index is reset to 0 before the scroll, which moves the grid back by its vertical position.
    listState.intValue = 0
    // This negates the last y, so y 350 becomes scrollBy(0, −350). Missing info gives 0, which
    // does not move the grid.
    scroller.scrollBy(0f, -(scroller.lastScrollInfo()?.y ?: 0f))

    // Info is re-read after the scroll. If it is absent, the index stays 0 and no program is
    // selected.
    val scrollInfo = scroller.lastScrollInfo() ?: return

    // This is null when channels is empty, and the null is passed to firstRowOrNull.
    val channel = channels.firstOrNull()

    // The time uses the post-scroll horizontal offset, not any earlier value.
    val time = calculateTimeAtOffset(
        heightPerHour = viewportOffset,
        offset = clock,
        dateMidnight = startTime,
        scrollOffset = scrollInfo.offset
    )

    val program = firstRowOrNull(epg, channel, time)

    updateSelectedProgram(
        selectedProgram = selectedProgramState,
        autoSelect = autoSelect,
        scrollOffset = scrollOffsetState,
        newProgram = program
    )

    Logger3.debugMessage("Scroll to top, selects program: ${program?.card?.title}")
}
