package no.midedex.app.localplayer

fun isShortSwipe(startPosition: TouchPosition, endPosition: TouchPosition): Boolean {
    val minDiff = 50f

    // Short only if both axes move under 50, e.g. dx 200, dy 10 does not count.
    return Math.abs(startPosition.x - endPosition.x) < minDiff &&
        Math.abs(startPosition.y - endPosition.y) < minDiff
}
