/*
 * Request parameters pairing a required session id with optional sender details.
 */
package no.midedex.chromecast.messagebus

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
public data class SetAppDataRequestParams(
    public val appSessionId: String,
    public val sender: LaunchingSender?,
)
