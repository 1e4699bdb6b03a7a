/*
 * Declares a sink that exposes its own okio Buffer and writes byte arrays, byte ranges,
 * ByteStrings, UTF-8 text, decimal longs and ints. Each write returns the sink, so calls can be
 * chained.
 */
package app.io;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
   okio.Buffer buffer();

   BufferedSink write2(byte[] source);

   BufferedSink write3(byte[] source, int offset, int byteCount);

   BufferedSink write4(okio.ByteString byteString);

   BufferedSink writeUtf82(String string);

   BufferedSink writeUtf8(String string, int beginIndex, int endIndex);

   BufferedSink writeDecimalLong(long value);

   BufferedSink writeInt(int value);

   @Override
   void flush();
}
