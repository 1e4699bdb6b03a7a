/*
 * Scrolls the second axis by one item fewer than itemCount, so 3 items of 50 move 100.
 */
package app.epg3

suspend fun scrollByItemCount(
    scroller: Scroller,
    itemCount: Int,
    itemHeight: Float
) {
    val scrollAmount = (itemCount - 1) * itemHeight
    scroller.scrollBy(0f, scrollAmount)
}
