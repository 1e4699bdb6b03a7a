/*
 * Decodes Base64 text with the caller's Android flags into UTF-8 text.
 */
package no.midedex.api

import android.util.Base64

object RealBase64Decoder : Base64Decode {

    override fun decode(body: String, flag: Int): String = String(Base64.decode(body, flag))
}
