/*
 * Scrolls the first axis by currentOffset minus targetOffset, e.g. 300 − 120 = 180.
 */
package app.epg3

suspend fun scrollHorizontalByDifference(
    scroller: Scroller,
    currentOffset: Float,
    targetOffset: Float
) {
    val scrollAmount = currentOffset - targetOffset
    scroller.scrollBy(scrollAmount, 0f)
}
