/*
 * Declares a readable source backed by an okio Buffer. It offers searching by byte, by bytes or by
 * a byte set, range comparison, buffering through request and require, whole reads into a sink or
 * a string, and views as a peek source or an InputStream.
 */
package app.io;

import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
   okio.Buffer buffer();

   boolean rangeEquals(long offset, okio.ByteString bytes);

   long indexOfElement(okio.ByteString targetBytes);

   long indexOf(okio.ByteString bytes);

   long indexOf2(byte b, long fromIndex, long toIndex);

   long readAll(BufferedSink sink);

   String readString(Charset charset);

   boolean request(long byteCount);

   void require(long byteCount);

   okio.BufferedSource peek();

   InputStream inputStream();

   int select(okio.Options options);
}
