/*
 * Declares a single decode operation that maps a body string and an integer flag to a string.
 */
package no.midedex.api

interface Base64Decode {
    fun decode(body: String, flag: Int): String
}
