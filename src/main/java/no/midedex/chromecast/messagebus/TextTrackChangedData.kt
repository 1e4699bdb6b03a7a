/*
 * Holds a single language string that may be null.
 */
package no.midedex.chromecast.messagebus

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
public data class TextTrackChangedData(
    public val language: String?,
)
