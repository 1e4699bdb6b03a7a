/*
 * Declares a byte source that reads into an okio Buffer, given a byte count, and exposes a
 * Timeout.
 */
package app.io;

import java.io.Closeable;

public interface Source extends Closeable {
   long read(okio.Buffer sink, long byteCount);

   okio.Timeout timeout();
}
