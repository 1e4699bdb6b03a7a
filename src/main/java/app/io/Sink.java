/*
 * Declares a destination that writes byteCount bytes from an okio Buffer, with flush, close and a
 * Timeout.
 */
package app.io;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
   void write(okio.Buffer source, long byteCount);

   @Override
   void flush();

   okio.Timeout timeout();

   @Override
   void close();
}
