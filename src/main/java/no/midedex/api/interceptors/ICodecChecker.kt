/*
 * Answers whether secure decoding is supported for a given mime type string.
 */
package no.midedex.api.interceptors

interface ICodecChecker {
    fun supportsSecureDecoding(mimeType: String): Boolean
}
