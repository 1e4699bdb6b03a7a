package player

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import controller.PlayerController
import no.midedex.api.RequestStatus
import app.time.EpochSeconds
import app.time.Seconds

/**
 * Waits for a successful stream response, then for the first player moment, and seeks to
 * [gracePeriod] once it is known whether the stream is live or on demand.
 */
class PlayerStateObserver : Observer<Any?> {
    /**
     * kind 1 watches streamingProtocol and holds a LifecycleOwner; kind 0 watches playerMoment and
     * holds the kind 1 observer, so one finished seek can detach both.
     */
    val kind: Int
    val host: PlayerController
    val gracePeriod: Long

    // The lifecycle owner (kind 1) or the stream response observer to detach (kind 0).
    val ownerOrObserver: Any

    constructor(host: PlayerController, owner: LifecycleOwner, gracePeriod: Long) {
        this.kind = 1
        this.host = host
        this.ownerOrObserver = owner
        this.gracePeriod = gracePeriod
    }

    /**
     * Built only by a kind 1 observer after a Success response, passing itself so that this
     * observer can later remove it.
     */
    constructor(host: PlayerController, gracePeriod: Long, streamingProtocolObserver: PlayerStateObserver) {
        this.kind = 0
        this.host = host
        this.gracePeriod = gracePeriod
        this.ownerOrObserver = streamingProtocolObserver
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val moment = value as PlayerMoment?
                if (moment is LivePlayerMoment) {
                    host.postEvent(LiveSeek(EpochSeconds(gracePeriod)))
                } else if (moment is VodPlayerMoment) {
                    host.postEvent(VodSeekEvent(Seconds(gracePeriod)))
                }

                // Null moments, such as the null posted when a new item starts, are skipped, and
                // both observers stay attached until a real moment arrives.
                if (moment != null) {
                    host.state.playerMoment.removeObserver(this)
                    host.state.streamingProtocol.removeObserver(ownerOrObserver as PlayerStateObserver)
                }
            }

            else -> {
                val status = value as RequestStatus<*>
                if (status is RequestStatus.Success<*>) {
                    // Observed with the same owner, so LiveData also drops this observer when that
                    // lifecycle is destroyed.
                    host.state.playerMoment.observe(
                        ownerOrObserver as LifecycleOwner,
                        PlayerStateObserver(host, gracePeriod, this)
                    )
                }
            }
        }
    }
}
