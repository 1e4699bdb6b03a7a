/*
 * The kinds of rows in the episode list: season headers, playable episodes and unavailable
 * episodes.
 */
package no.midedex.app.episodes

enum class EpisodeViewHolderType {
    SEASON_HEADER,
    PLAYABLE_EPISODE,
    UNAVAILABLE_EPISODE,
}
