/*
 * Holds a display name, store and playback URIs and app ids for both phone and TV, plus a
 * provider. The Moshi annotation lets EvteTixLinksJsonAdapter read and write it as JSON.
 */
package no.midedex.api.models.title

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class EvteTixLinks(
    val displayName: String,
    val androidTvPlaystoreUri: String,
    val androidTvPlaybackUri: String,
    val androidTvAppId: String,
    val androidPlaystoreUri: String,
    val androidPlaybackUri: String,
    val androidAppId: String,
    val provider: EvteTixProvider,
)
