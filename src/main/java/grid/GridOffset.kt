package grid

/** How far the guide grid is moved: [x] along the time axis, [y] along the channels. */
data class GridOffset(val x: Float, val y: Float)
