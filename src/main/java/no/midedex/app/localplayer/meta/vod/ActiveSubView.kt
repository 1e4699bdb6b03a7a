/*
 * Names the two sub-views, more episodes or related, that can be active.
 */
package no.midedex.app.localplayer.meta.vod

enum class ActiveSubView {
    MORE_EPISODES,
    RELATED
}
