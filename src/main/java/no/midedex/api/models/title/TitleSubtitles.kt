package no.midedex.api.models.title

import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper

/**
 * Whether the subtitles of this title can be offered in the player. The content service reports
 * no subtitle state for a title, so they count as working; the player then lists the TTML text
 * tracks the stream has.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun Title.hasWorkingSubtitles(api: ApiWrapper<AbsoluteApi>): Boolean = true
