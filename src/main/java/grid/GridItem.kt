package grid

/**
 * Where one item of the programme guide grid is laid out: its box ([x], [y], [width], [height]) in
 * the grid, and whether it stays in place when the grid scrolls horizontally ([lockHorizontally],
 * e.g. the channel column) or vertically ([lockVertically], e.g. the time bar).
 */
data class GridItem(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
    val lockHorizontally: Boolean = false,
    val lockVertically: Boolean = false,
)
