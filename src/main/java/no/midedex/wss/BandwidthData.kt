/*
 * Result of a bandwidth measurement, either Error or Success with byte count, duration and HTTP
 * status, which createJSON turns into a JSON object.
 */
package no.midedex.wss

import app.time.Milliseconds
import org.json.JSONObject

sealed class BandwidthData {
    data object Error: BandwidthData()
    data class Success(
        val bytes: Long,
        val milliseconds: Milliseconds,
        val httpCode: Int
    ): BandwidthData()

    /**
     * The result code is -1 on error and 0 on success.
     */
    fun createJSON(): JSONObject {
        return when (this) {
            is Error -> JSONObject().apply {
                put("result", -1)
            }
            is Success -> JSONObject().apply {
                put("result", 0)
                put("bytes", bytes)
                put("milliseconds", milliseconds.millis)
                put("http_code", httpCode)
                // A success always reports curl_error_code as 0.
                put("curl_error_code", 0)
            }
        }
    }
}
