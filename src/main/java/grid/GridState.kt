package grid

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import app.epg3.ScrollInfo
import app.epg3.Scroller

/**
 * Scroll state of the programme guide grid: how far the grid is moved (x along the time axis, y
 * along the channels). No position exists until the first scroll, which starts from
 * [initialOffset].
 */
class GridState(private val initialOffset: (Any) -> Offset) : Scroller {
    private var translate by mutableStateOf<GridOffset?>(null)

    /** The grid's position now, or null before any position exists. */
    fun current(): GridOffset? = translate

    /** Moves the grid to ([x], [y]); x keeps its value when only y is given. */
    fun reset(x: Float = translate?.x ?: initialOffset(this).x, y: Float) {
        translate = GridOffset(x, y)
    }

    override suspend fun scrollBy(x: Float, y: Float) {
        val from = translate ?: initialOffset(this).let { GridOffset(it.x, it.y) }
        translate = GridOffset(from.x + x, from.y + y)
    }

    override fun lastScrollInfo(): ScrollInfo? = translate?.let { ScrollInfo(it.x, it.y) }
}
