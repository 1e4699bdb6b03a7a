/*
 * Wraps a buffered source and mirrors every byte it reads into a progress tracker. An IOException
 * or a failed close check triggers the timeout callback. End of stream closes the tracker instead.
 * A single closed flag ensures that only one of these two outcomes happens, and only once.
 */
package gc.source

import cache.TimeoutCallback
import io.Buffer
import app.io.BufferedSource
import io.ProgressTracker
import app.io.Source
import io.Timeout
import util.Util
import java.io.IOException
import java.util.concurrent.TimeUnit

class TimeoutForwardingSource(
    val source: BufferedSource,
    val timeoutCallback: TimeoutCallback,
    val progress: ProgressTracker,
) : Source {
    /**
     * Shared by read and close so that onTimeout or progress.close runs at most once.
     */
    var closed = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        val result = try {
            source.read(sink, byteCount)
        } catch (e: IOException) {
            if (!closed) {
                closed = true
                timeoutCallback.onTimeout()
            }
            // The original exception is rethrown after the timeout is signalled.
            throw e
        }

        if (result == -1L) {
            if (!closed) {
                closed = true
                progress.close()
            }

            return -1L
        }

        // The read appended result bytes to the end of sink. With 100 bytes in sink after reading
        // 40, offsets 60 to 99 are copied.
        sink.copyTo(progress.buffer, sink.size - result, result)
        progress.track()

        return result
    }

    override fun close() {
        // The timeout fires on close only if the stream had not already ended and finishesWithin
        // returns false. The underlying source is closed in every case.
        if (!closed && !Util.finishesWithin(this, TimeUnit.MILLISECONDS)) {
            closed = true
            timeoutCallback.onTimeout()
        }

        source.close()
    }

    override fun timeout(): Timeout = source.timeout()
}
