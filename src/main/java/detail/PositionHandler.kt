package detail

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt
import app.logging.Logger3

/**
 * Handles layout position updates for the detail view.
 * Types 0 and 2 store the measured height in [offsetY] (type 2 also logs the size);
 * type 1 turns the stored value into a vertical offset.
 *
 * @param offsetY The state holding the vertical offset.
 * @param type The kind of update to handle.
 */
class PositionHandler(
    private val offsetY: MutableFloatState,
    private val type: Int
) : (Any?) -> Any {
    /**
     * Processes the layout coordinates or computes the offset.
     * @param input The [LayoutCoordinates] of the element, or the density scope for type 1.
     */
    override operator fun invoke(input: Any?): Any {
        when (type) {
            0 -> {
                val pos = input as LayoutCoordinates
                // Stores the full height in pixels. For example, an element 240 px tall gives
                // offsetY 240f.
                val newY = pos.size.height.toFloat()
                offsetY.floatValue = newY
                return Unit
            }
            1 -> {
                // Only a vertical offset, rounded to the nearest pixel: 240.6f becomes
                // IntOffset(0, 241).
                return IntOffset(0, offsetY.value.roundToInt())
            }
            else -> {
                // Behaves the same as type 0 apart from logging the measured size first.
                val pos = input as LayoutCoordinates
                Logger3.log(
                    "onGloballyPositioned ${pos.size}"
                )
                val newY = pos.size.height.toFloat()
                offsetY.floatValue = newY
                return Unit
            }
        }
    }
}
