/*
 * Implements IClock with the device clocks: elapsed time comes from SystemClock's boot-based
 * counter, and wall time from System.currentTimeMillis.
 */
package no.midedex.utils

import android.os.SystemClock

class Clock : IClock {
    override fun elapsedRealTime(): Long {
        return SystemClock.elapsedRealtime()
    }

    override fun elapsedRealTimeSeconds(): Long {
        // Integer division truncates, so 1999 ms gives 1.
        return elapsedRealTime() / 1000
    }

    override fun nowInSeconds(): EpochSeconds {
        return nowInMilliseconds().toSeconds()
    }

    override fun nowInMilliseconds(): EpochMilliseconds {
        return System.currentTimeMillis().asEpochMillis()
    }
}
