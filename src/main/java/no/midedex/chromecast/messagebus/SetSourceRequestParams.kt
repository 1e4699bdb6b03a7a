/*
 * Request parameters for setting a playback source. All eight fields are non-null: six strings,
 * one Boolean flag and one Long time value.
 */
package no.midedex.chromecast.messagebus

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
public data class SetSourceRequestParams(
    public val assetId: String,
    public val isLinear: Boolean,
    public val accessToken: String,
    public val currentTime: Long,
    public val streamingSessionId: String,
    public val audioLang: String,
    public val textLang: String,
    public val viewerUserId: String,
)
