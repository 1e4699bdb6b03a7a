/*
 * Works out which date the guide's horizontal scroll position points at. It derives a position
 * from the scroll offset, returns the date key of the first range containing that position, and
 * otherwise converts the position to a time. lastOffset holds state that is shared across calls.
 */
package app.epg3

import androidx.compose.ui.unit.Dp
import app.time.Seconds
import app.utils.calculateTimeAtOffset
import java.util.Date
import kotlin.jvm.internal.Ref

class CurrentDateResolver(
    private val scrollState: ChannelFocusScrollState,
    private val lastOffset: Ref.FloatRef,
    private val padding: Float,
    private val offsetBase: Float,
    private val ranges: Map<Date, ScrollRange>,
    private val hourWidth: Float,
    private val range: Pair<Dp, Seconds>,
    private val startDate: Date
) : () -> Date? {
    override fun invoke(): Date? {
        val offset = scrollState.current() ?: return null
        // When x has decreased since the last call, the raw x is used. Otherwise padding is added
        // and offsetBase subtracted: x 500, padding 20 and offsetBase 100 give 420.
        val isScrolled = offset.x - lastOffset.element < 0f
        val userScrollY = if (isScrolled) {
            offset.x
        } else {
            (offset.x + padding) - offsetBase
        }
        lastOffset.element = offset.x

        // Both range bounds are inclusive. When ranges overlap, the map's iteration order decides
        // which date is returned.
        val currentRangeDate = ranges.entries.find { userScrollY >= it.value.start && userScrollY <= it.value.end }?.key
        return currentRangeDate ?: calculateTimeAtOffset(hourWidth, range, startDate, userScrollY)
    }
}
