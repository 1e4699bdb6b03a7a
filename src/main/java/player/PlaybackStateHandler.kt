/*
 * Routes LiveData changes into ProgressTracker by kind. Kind 0 takes the playing item and picks
 * its progress link, kind 1 takes the player moment and keeps only on-demand positions, and any
 * other kind takes the playback state and starts or replaces the tracker's coroutines.
 */
package player

import kotlinx.coroutines.launch

/** Callbacks of [ProgressTracker] for the playing item, player moment and playback state, chosen by [kind]. */
class PlaybackStateHandler(val owner: ProgressTracker, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val item = p1 as PlayerItem?
                val href = when (item) {
                    is ChannelItem -> null
                    is TitleItem -> item.title._links.progress?.href
                    else -> null
                }
                // Only titles with a non-blank progress link get one; channels and other items
                // leave context null, and the old progress model is dropped.
                owner.context = href?.takeIf { it.isNotBlank() }
                owner.progressModel = null
            }

            1 -> {
                // A live moment clears progressModel, and a null moment keeps the previous one.
                val moment = p1 as PlayerMoment?
                owner.progressModel = when (moment) {
                    is VodPlayerMoment -> moment
                    is LivePlayerMoment -> null
                    else -> owner.progressModel
                }
            }

            else -> {
                // A null state throws here.
                val state = (p1 as PlaybackState?)!!
                // Cases are chosen by declaration position in PlaybackState, so reordering that
                // enum changes which states act.
                when (state.ordinal) {
                    3 -> {
                        // Any running job is cancelled first, and the pending-progress post
                        // becomes the new job.
                        owner.job.cancel(null)
                        owner.job = owner.scope.launch(owner.coroutineScopeProvider.default) {
                            stopStreamCoroutine(owner)
                        }
                    }

                    5 -> {
                        owner.job.cancel(null)
                        owner.scope.launch(owner.coroutineScopeProvider.default) {
                            refreshStreamCoroutine(owner)
                        }
                    }
                }
            }
        }
    }
}
