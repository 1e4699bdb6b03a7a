package app.epg3

/** Scrolls the programme guide grid: [x] along the time axis, [y] along the channels. */
interface Scroller {
    suspend fun scrollBy(x: Float, y: Float)

    /** Where the last scroll left the grid; null before any scroll. */
    fun lastScrollInfo(): ScrollInfo?
}
