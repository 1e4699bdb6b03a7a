/*
 * Turns remote-control key presses on a program grid into navigation and scroll actions, returning
 * true when a key is consumed. Only events whose native action is 0 (Android's ACTION_DOWN) are
 * handled. Back either navigates back and resets the selection or resets the selected date. Up and
 * Down turn the scroll position into the row index at the top or bottom edge and launch scroll
 * coroutines on scope. Left and Right ask getProgramLayout for the neighbouring program and scroll
 * horizontally when its position passes the offset checks. The MutableState fields are read live
 * and written by both the handler and the coroutines it launches, while the plain values are fixed
 * when the handler is built.
 */
package app.epg3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import app.time.normalize
import app.utils.getProgramLayout
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import no.midedex.api.models.epg.Program

/**
 * Implements (KeyEvent) -> Boolean, so an instance can be passed wherever a key callback is
 * expected; rebuild it when the Float, Date, List or Map arguments change, since those are
 * captured once.
 */
class ProgramGridKeyHandler(

    private val routeName: String,
    private val selectedDate: MutableState<Date>,
    private val clock: () -> Date,
    private val onNavigate: (NavigationAction) -> Unit,
    private val scrollState: Q7.H_2,
    private val headerHeight: Float,
    private val rowHeight: Float,
    private val scope: CoroutineScope,
    private val pinnedOffset: Float,
    private val rows: List<Pair<String, String>>,
    private val initialOffset: Float,
    private val selectedProgram: MutableState<Program?>,
    private val routeState: MutableState<String?>,
    private val selectedRow: MutableIntState,
    private val pendingScroll: MutableState<Job?>,
    private val currentRow: MutableIntState,
    private val isExpanded: MutableState<Boolean>,
    private val programLayoutRef: R.w_2,
    private val viewportHeight: Float,
    private val lastPosition: Pair<Int, Float>,
    private val now: Date,
    private val loadingEnabled: Boolean,
    private val programsByChannel: Map<String, List<Program>>,
    private val density: H0.b_2,
    private val threshold: Float,

) : (KeyEvent) -> Boolean {
    override fun invoke(navEvent: KeyEvent): Boolean {
        // Any other action returns false so the event propagates; held-key repeats still arrive as
        // action 0 and are handled again.
        if (navEvent.nativeKeyEvent.action != 0) return false
        val event = navEvent.nativeKeyEvent
        val kc = Key(event.keyCode)
        return when {
            kc == Key.Back -> {
                // Both branches consume Back; selectedDate is reset to the normalized clock time
                // only when the current route is not this grid's route.
                if (routeState.value == routeName) {
                    onNavigate(NavigationAction.Back)
                    scope.launch { resetOnBack(selectedProgram, scrollState, selectedRow) }
                } else {
                    selectedDate.value = normalize(clock())
                }
                true
            }

            kc == Key.DirectionUp -> {
                val translateY = scrollState.b()?.b ?: 0f
                // Split the vertical position into a whole row index and the offset within that row
                val firstVisibleFloat = (translateY + headerHeight) / rowHeight
                val firstVisibleRowIndex = firstVisibleFloat.toInt()
                // A fraction below 0.001 counts as row-aligned. For example, with headerHeight 50
                // and rowHeight 100, a translateY of 170 gives 2.2, so index 2 and offset (0.2 -
                // 1) * 100 = -80, while 150 gives index 2 and offset 0.
                val firstVisibleRowOffset = ((firstVisibleFloat - firstVisibleRowIndex).takeIf {
                    it >= 0.001f
                }?.let { firstVisibleRowIndex to (it - 1) * rowHeight }
                    ?: (firstVisibleRowIndex to 0f))
                val firstVisibleIndex = firstVisibleRowOffset.first
                val firstVisibleOffset = firstVisibleRowOffset.second
                // Read before a new job is launched, so Up is consumed only while an earlier
                // scroll job is still running; otherwise it returns false.
                val consume = pendingScroll.value?.isActive == true

                // Row 0 never scrolls; with firstVisibleIndex 2, rows 1 to 3 scroll. The new job
                // replaces pendingScroll without cancelling the previous one.
                if (selectedRow.intValue in 1..firstVisibleIndex + 1) {
                    Vc.b_2.a.c("Scroll up: $firstVisibleIndex/$firstVisibleOffset - consume=$consume")
                    pendingScroll.value = scope.launch {
                        scrollByItemCount(
                            firstVisibleIndex, rowHeight, scrollState
                        )
                    }
                }
                consume
            }

            kc == Key.DirectionDown -> {
                val translateY = scrollState.b()?.b ?: 0f
                // Example: currentRow 600, translateY 150, not expanded, rowHeight 100 gives 7.5,
                // so index 7 and offset (1 - 0.5) * 100 = 50.
                val bottomY = currentRow.intValue + translateY - if (isExpanded.value) pinnedOffset else 0f
                val lastVisibleFloat = bottomY / rowHeight
                val lastVisibleRowIndex = lastVisibleFloat.toInt()
                val lastVisibleRowOffset =
                    ((lastVisibleFloat - lastVisibleRowIndex).takeIf { it >= 0.001f }
                        ?.let { lastVisibleRowIndex to (1 - it) * rowHeight }
                        ?: (lastVisibleRowIndex to 0f))
                val lastVisibleIndex = lastVisibleRowOffset.first
                val lastVisibleOffset = lastVisibleRowOffset.second

                Vc.b_2.a.c(
                    "Scroll down: selectedRow=${selectedRow.intValue}, r/o=$lastVisibleIndex/$lastVisibleOffset, bottomY=$bottomY, translateY=$translateY"
                )
                // With an empty rows list the bound is -1, so every selection takes the last-row
                // branch below.
                if (selectedRow.intValue < rows.size - 1) {
                    if (selectedRow.intValue >= lastVisibleIndex - 2) {
                        // With lastVisibleIndex 7, selected rows 5 and 6 give 1, row 7 gives 2,
                        // and row 8 or more gives 3.
                        val direction = if (selectedRow.intValue > lastVisibleIndex) 3
                        else if (selectedRow.intValue == lastVisibleIndex) 2
                        else 1
                        scope.launch {
                            scrollDownToProgram(
                                lastVisibleIndex,
                                direction,
                                scrollState,
                                rowHeight,
                                pinnedOffset,
                                currentRow
                            )
                        }
                    } else Vc.b_2.a.c("Scroll none")
                    // Down is left unconsumed even when a scroll is launched, so the event still
                    // propagates.
                    false
                } else {
                    scope.launch {
                        scrollToTopAndSelect(
                            scrollState,
                            selectedRow,
                            programLayoutRef,
                            rows,
                            viewportHeight,
                            lastPosition,
                            now,
                            selectedProgram,
                            loadingEnabled,
                            isExpanded,
                        )
                    }
                    // On the last row, Down launches scrollToTopAndSelect and is consumed.
                    true
                }
            }

            kc == Key.DirectionLeft -> {
                // initialOffset is used when scrollState.b() returns null.
                val scrollOffset = scrollState.b()?.a ?: initialOffset
                var consumed = false
                val program = selectedProgram.value
                val selectedRowValue = selectedRow.intValue
                getProgramLayout(
                    rows, programLayoutRef, programsByChannel, now, density, lastPosition,
                    program, selectedRowValue, ScrollDirection.Previous
                )?.let { lay ->
                    val totalOff = lay.first + lay.second
                    // Left scrolls only when the program's start plus width lies before the
                    // current offset; consumed is set synchronously, before the coroutine runs,
                    // and stays false if getProgramLayout returns null.
                    if (totalOff < scrollOffset) {
                        scope.launch { scrollHorizontalByDifference(scrollOffset, lay.second, scrollState) }
                        consumed = true
                    }
                }
                consumed
            }

            kc == Key.DirectionRight -> {
                val scrollOffset = scrollState.b()?.a ?: initialOffset
                var consumed = false
                val program = selectedProgram.value
                val selectedRowValue = selectedRow.intValue
                getProgramLayout(
                    rows, programLayoutRef, programsByChannel, now, density, lastPosition,
                    program, selectedRowValue, ScrollDirection.Next
                )?.let { lay ->
                    if (scrollOffset + threshold < lay.first) {
                        // Right scrolls only when the program starts more than threshold past the
                        // offset; with offset 1000 and threshold 200, a start of 1300 scrolls and
                        // 1150 does not.
                        scope.launch { ScrollHorizontalCentered(lay.first, lay.second, scrollState) }
                        consumed = true
                    }
                }
                consumed
            }

            else -> false
        }
    }
}
