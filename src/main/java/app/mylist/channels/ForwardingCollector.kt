/*
 * Adapts one FlowCollector to many destinations. The kind given at construction picks a branch in
 * emit, and that branch casts target to the type it expects before handing it each value. The
 * secondary constructors fix kind 0 for a success callback and kind 5 for a send channel. A target
 * or value of the wrong type throws ClassCastException at the first emit, not at construction.
 */
package app.mylist.channels

import A7.f_2
import E.i_2
import I9.e_2
import J9.i0_2
import Y6.D_2
import Y6.o_2
import app.card.ChannelGuideViewModel
import app.guide.GuideLoaded
import app.logging.Logger
import app.player2.SearchRepository
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.viewModelScope
import androidx.paging.S_2
import androidx.paging.d1_2
import androidx.paging.j_2
import b3.c_2
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.accessibility.q0_2
import no.midedex.api.RequestStatus
import no.midedex.api.models.epg.TVChannelShallow
import q1.N_2
import q1.O_2

/**
 * Collector whose [kind] selects what the collected values are forwarded to.
 */
class ForwardingCollector(private val target: Any?, private val kind: Int) : FlowCollector<Any?> {

    constructor(onSuccess: suspend () -> Unit) : this(onSuccess, 0)

    constructor(channel: SendChannel<Any?>) : this(channel, 5)

    suspend fun sendPageEvent(event: S_2) {
        // Kind 6. A closed channel is swallowed, so emit returns normally and the event is lost.
        try {
            (target as d1_2).a.send(event)
        } catch (e: ClosedSendChannelException) {
            // The receiving side is gone; the event is dropped
        }
    }

    /**
     * Kind 4. Hands each indexed value to two members of target, c first and then b.
     */
    suspend fun emitIndexed(indexed: IndexedValue<Any?>) {
        (((target as f_2).c) as i0_2).k(indexed)
        (((target as f_2).b) as i_2).E(indexed)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Kinds 0 to 11 are matched explicitly. Any other kind falls to the last branch, which
        // forwards a RequestStatus to the SearchRepository's requestStatus.
        when (kind) {
            0 -> {
                // Only a Success status runs the callback, and any other status is ignored.
                if (value as RequestStatus<*> is RequestStatus.Success<*>) {
                    (target as suspend () -> Unit).invoke()
                }
            }
            1 -> {
                val update = value as List<TVChannelShallow>
                val viewModel = target as ChannelGuideViewModel
                // wasEmpty and sameChannels are read before channelsState is assigned, so they
                // compare the update with what channels returned before.
                val wasEmpty = viewModel.channels.isEmpty()
                val current = viewModel.channels
                // Same channels in the same order as before
                val sameChannels = current.size == update.size &&
                    current.map { it.channelId } == update.map { it.channelId }
                viewModel.channelsState.value = update
                // Favourites and the first five channels are loaded ahead of the rest
                val priorityChannels = ArrayList<TVChannelShallow>()
                val remainingChannels = ArrayList<TVChannelShallow>()
                // For example, take ten channels where only index 7 is a favourite. Indices 0 to 4
                // and 7 go to priorityChannels, and 5, 6, 8 and 9 go to remainingChannels.
                viewModel.channels.forEachIndexed { index, channel ->
                    if (!channel.isFavorite && index >= 5) {
                        remainingChannels.add(channel)
                    } else {
                        priorityChannels.add(channel)
                    }
                }
                val date = viewModel.selectedDate
                val dispatchers = viewModel.dispatchers
                val guideState = viewModel.guideState
                // Guide data is cleared when the channel ids or their order changed, or when the
                // guide state was not GuideLoaded yet.
                if (!sameChannels || guideState.value !is GuideLoaded) {
                    Logger.debug("Clearing EPG Data and row content")
                    viewModel.epgData.value = null
                    viewModel.rowContent.value = null
                    // On a first load, the priority channels are fetched on the io dispatcher with
                    // loadEpg as their completion callback. Otherwise loadEpg runs at once.
                    if (wasEmpty) {
                        val onLoaded = { viewModel.loadEpg(date) }
                        viewModel.viewModelScope.launch(dispatchers.io) {
                            viewModel.loadPrograms(priorityChannels, date, onLoaded)
                        }
                    } else {
                        viewModel.loadEpg(date)
                    }
                }
                // GuideLoaded is set without waiting for the launched loads. Remaining channels
                // are fetched on every emission, even when the list is unchanged.
                guideState.value = GuideLoaded
                viewModel.viewModelScope.launch(dispatchers.io) {
                    viewModel.loadPrograms(remainingChannels, date, null)
                }
            }
            2 -> (target as D_2).c.set(value as o_2)
            3 -> (target as LiveDataScope<Any?>).emit(value)
            4 -> emitIndexed(value as IndexedValue<Any?>)
            5 -> (target as SendChannel<Any?>).send(value)
            6 -> sendPageEvent(value as S_2)
            7 -> (target as e_2).r(value as Unit)
            8 -> (target as c_2).d.value = value as j_2
            9 -> (target as q0_2).a.n((value as Number).toFloat())
            10 -> (target as ProducerScope<Any?>).send(value)
            11 -> {
                val scope = target as N_2
                // Kind 11 ignores the value and calls N_2.d(scope, true) only when scope.g.p() is
                // not an O_2.
                if (scope.g.p() !is O_2) {
                    N_2.d(scope, true)
                }
            }
            else -> (target as SearchRepository).requestStatus.l(value as RequestStatus<*>)
        }
    }
}
