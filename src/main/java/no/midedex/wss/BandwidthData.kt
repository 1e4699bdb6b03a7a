package no.midedex.wss

import app.time.Milliseconds
import json.JsonObject

sealed class BandwidthData {
    data object Error: BandwidthData()
    data class Success(
        val bytes: Long,
        val milliseconds: Milliseconds,
        val httpCode: Int
    ): BandwidthData()

    /**
     * The result code is -1 on error and 0 on success. put takes the value first, then the key.
     */
    fun createJSON(): JsonObject {
        return when (this) {
            is Error -> JsonObject().apply {
                put(-1, "result")
            }
            is Success -> JsonObject().apply {
                put(0, "result")
                put(bytes, "bytes")
                put(milliseconds.millis, "milliseconds")
                put(httpCode, "http_code")
                put(0, "curl_error_code")
            }
        }
    }
}
