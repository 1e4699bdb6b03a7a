package app.io;

import java.io.Closeable;

/**
 * Unlike Sink, close is inherited unchanged and still declares IOException.
 */
public interface Source extends Closeable {
   long read(Buffer2 sink, long byteCount);

   IoTimeout timeout();
}
