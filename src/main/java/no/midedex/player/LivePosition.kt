/*
 * Groups a window index, a position and an epoch-millisecond shutdown time.
 */
package no.midedex.player

import no.midedex.utils.EpochMilliseconds

data class LivePosition(val windowIndex: Int, val shutdownTime: EpochMilliseconds, val position: Long)
