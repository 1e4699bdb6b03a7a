/*
 * Maps any input to a fixed horizontal offset, with zero vertical offset.
 */
package app.epg3

import androidx.compose.ui.geometry.Offset

class ScrollOffsetMapper(
    private val offset: Float
) : (Any) -> Offset {
    override fun invoke(receiver: Any): Offset {
        return Offset(offset, 0f)
    }
}
