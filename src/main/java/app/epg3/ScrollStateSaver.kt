/*
 * Saves a focus scroll state as an (x, y) pair. When the state has no current position, it falls
 * back to (defaultOffset, 0).
 */
package app.epg3

class ScrollStateSaver(
    private val defaultOffset: Float
) : (Any, app.epg3.ChannelFocusScrollState) -> Pair<Float, Float> {
    override fun invoke(saverScope: Any, state: app.epg3.ChannelFocusScrollState): Pair<Float, Float> {
        val pair = state.current()
        return if (pair != null) {
            Pair(pair.x, pair.y)
        } else {
            Pair(defaultOffset, 0f)
        }
    }
}
