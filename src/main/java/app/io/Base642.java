/*
 * Builds the standard Base64 alphabet as bytes once, when the class loads.
 */
package app.io;

import okio.ByteString;

public abstract class Base642 {
   /**
    * Index i holds the character for 6-bit value i, so 0 maps to 'A' and 63 to '/'.
    */
   public static final byte[] BASE64;

   static {
      ByteString empty = ByteString.EMPTY;
      BASE64 = ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();
      ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
   }
}
