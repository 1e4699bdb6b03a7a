/*
 * Scrolls along the second axis to a channel-plus-program row, measured from the current list
 * position.
 */
package app.epg3

import androidx.compose.runtime.MutableIntState
import app.logging.Logger3

suspend fun scrollDownToProgram(
    channelIndex: Int,
    programIndex: Int,
    scroller: Scroller,
    itemHeight: Float,
    scrollBase: Float,
    listState: MutableIntState
) {
    Logger3.debugMessage("Scroll down, selects program: $channelIndex + $programIndex")
    // For example, channel 2 plus program 1 at height 40, base 10 and list value 30 gives 120 + 10
    // − 30 = 100.
    val scrollTo = (channelIndex + programIndex) * itemHeight +
            scrollBase -
            listState.intValue
    scroller.scrollBy(0f, scrollTo)
}
