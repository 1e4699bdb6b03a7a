/*
 * Carries four untyped values and an index, and on invoke casts them to the types that the index's
 * case expects. Case 0 logs and requests programs for a channel on the selected date or a fallback
 * date. Case 1 routes an EPG card to one of three callbacks by its behavior. Cases 2 and 3 produce
 * position text for cast playback, and any other index starts a live program load. Callers must
 * pair each index with matching field types, because a mismatch surfaces as a ClassCastException
 * only when invoked.
 */
package app.epg3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.b0_2
import app.cast.CastPlaybackController
import app.cast.positionAt
import app.channel.ChannelViewModel
import app.channel2.LiveProgramLoad
import app.logging.Logger
import app.seekbar.formatPosition
import app.time.DateUtils2
import app.time.DefaultClock
import app.time.Seconds
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.midedex.api.models.card.BehaviorTarget
import no.midedex.api.models.card.EpgGridDetails
import no.midedex.api.models.card.behavior
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.epg.TVChannelShallow
import no.midedex.api.models.title.Title
import no.midedex.api.models.title.secondsToBroadcastTimeEnd
import no.midedex.chromecast.models.Playable

// Shared action for several screens; [index] selects the case and what the other fields hold.
class ProgramGridAction : () -> Any? {
    /**
     * Fixed per instance; the four-argument constructor always sets 3.
     */
    val index: Int
    val state: Any?
    val item: Any?
    val callback: Any?
    val fallback: Any?

    constructor(
        state: State<*>,
        item: MutableState<*>,
        callback: MutableState<*>,
        fallback: CastPlaybackController,
    ) {
        // Fields for case 3: state holds the playable, item the live position, callback the VOD
        // position and fallback the controller.
        index = 3
        this.state = state
        this.item = item
        this.callback = callback
        this.fallback = fallback
    }

    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                // ProgramGridContent builds this case with the channel as item, loadPrograms as
                // callback, now as fallback and selectedDate as state.
                val channel = item as TVChannelShallow
                val serviceName = channel.serviceName
                val dateState = state as State<*>
                // The log shows null when no date is selected, even though the request below then
                // uses the fallback date.
                val value = dateState.value as Date?
                Logger.instance.debug(
                    "Requesting programs for " + serviceName + " at " +
                        (if (value != null) DateUtils2.format(value) else null)
                )
                // The state is read a second time; a null selection takes the date returned by
                // fallback, such as the current time.
                val date = (dateState.value as Date?) ?: (fallback as () -> Date)()
                (callback as (TVChannelShallow, Date) -> Unit)(channel, date)
                Unit
            }

            1 -> {
                val details = item as EpgGridDetails
                val target = details.behavior()
                // Order matters: PlayChannel wins even for external details; otherwise any
                // external target or the isExternal flag sends the card to fallback, and only
                // fully internal cards reach state.
                if (target == BehaviorTarget.PlayChannel) {
                    (callback as (Boolean) -> Unit)(false)
                } else if (target != BehaviorTarget.PlayExternalAsset &&
                    target != BehaviorTarget.PlayExternalChannel && !details.isExternal
                ) {
                    (state as () -> Unit)()
                } else {
                    (fallback as () -> Unit)()
                }
                Unit
            }

            2 -> {
                // A false flag skips the position lookup, and the case returns an empty string.
                val enabled = (callback as MutableState<*>).value as Boolean
                var text: String? = null
                if (enabled) {
                    // A null position from positionAt, like a null playable, also ends with an
                    // empty string.
                    val fraction = (fallback as b0_2).l()
                    val controller = item as CastPlaybackController
                    val position = positionAt(controller, fraction)
                    if (position != null) {
                        val playable = (state as State<*>).value as Playable?
                        if (playable != null) {
                            // The last argument is true here and false in case 3.
                            text = formatPosition(playable, controller, position, true)
                        }
                    }
                }
                // This case always returns a String and never null.
                text ?: ""
            }

            3 -> {
                val playableState = state as State<*>
                // Live playback takes its position from item and VOD from callback; with no
                // playable there is no position and the result is empty.
                val value = playableState.value as Playable?
                val position: Seconds? = when (value) {
                    is Playable.Live -> (item as MutableState<*>).value as Seconds?
                    is Playable.VOD -> (callback as MutableState<*>).value as Seconds?
                    null -> null
                }
                if (position != null) {
                    var text: String? = null
                    // The playable is read again instead of reusing value, so the text follows the
                    // state's current value.
                    val playable = playableState.value as Playable?
                    if (playable != null) {
                        text = formatPosition(playable, fallback as CastPlaybackController, position, false)
                    }
                    if (text != null) {
                        return text
                    }
                }
                ""
            }

            else -> {
                // In this case item holds the title state, state the channel, callback the view
                // model and fallback the coroutine scope.
                val titleState = item as MutableState<*>
                val title = titleState.value as Title?
                if (title != null) {
                    val viewModel = callback as ChannelViewModel
                    // The view model's clock must be a DefaultClock for this cast; a null seconds
                    // result means no load is started.
                    val seconds = title.secondsToBroadcastTimeEnd((viewModel.clock as DefaultClock).now())
                    if (seconds != null) {
                        // Launched into the caller's scope, so invoke returns without waiting and
                        // the load ends when that scope is cancelled.
                        val load = LiveProgramLoad(seconds, titleState, state as TVChannel, viewModel, null)
                        (fallback as CoroutineScope).launch(block = load)
                    }
                }
                Unit
            }
        }
    }

    /**
     * The argument order differs from the field order: callers pass item, callback, fallback,
     * state, then index.
     */
    constructor(item: Any?, callback: Any?, fallback: Any?, state: Any?, index: Int) {
        this.index = index
        this.item = item
        this.callback = callback
        this.fallback = fallback
        this.state = state
    }
}
