package app.playback

/**
 * Bounds of a seekable range; no order between start and end is enforced here.
 */
data class LiveSeekRange(val start: cc.u_2, val end: cc.u_2)
