/*
 * Scrolls the first axis by containerWidth minus half currentWidth; 800 and 200 give 700.
 */
package app.epg3

suspend fun scrollHorizontalCentered(
    scroller: Scroller,
    containerWidth: Float,
    currentWidth: Float
) {
    val halfWidth = currentWidth / 2
    scroller.scrollBy(containerWidth - halfWidth, 0f)
}
