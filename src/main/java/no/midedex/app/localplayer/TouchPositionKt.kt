package no.midedex.app.localplayer

fun isShortSwipe(startPosition: TouchPosition, endPosition: TouchPosition): Boolean {
    val minDiff = 50f

    // Short if either axis moves under 50, e.g. dx 200, dy 10 counts.
    return Math.abs(startPosition.x - endPosition.x) < minDiff ||
        Math.abs(startPosition.y - endPosition.y) < minDiff
}
