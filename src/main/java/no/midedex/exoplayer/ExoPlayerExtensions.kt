package no.midedex.exoplayer

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Timeline

/**
 * Fills a new Window on every call, so callers may keep the result without it being overwritten
 * later.
 */
fun ExoPlayer.currentWindow(): Timeline.Window =
    currentTimeline.getWindow(currentWindowIndex, Timeline.Window())

fun ExoPlayer.validDuration(): Boolean = duration != C.TIME_UNSET

/**
 * A position of exactly zero also counts as invalid, not only negative values.
 */
fun ExoPlayer.validCurrentPosition(): Boolean = currentPosition > 0

val Timeline.Window.windowStartTimeMs: Long
    get() = windowStartTimeMs

fun Timeline.Window.durationMs(): Long = durationMs

/**
 * A window whose start time equals [C.TIME_UNSET] or whose duration is not positive
 * is considered to be "not reliable".
 */
val Timeline.Window.isReliable: Boolean
    get() = windowStartTimeMs != C.TIME_UNSET && durationMs() > 0
