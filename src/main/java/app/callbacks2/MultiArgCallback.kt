/*
 * Answers two-argument callbacks on a bound receiver, with the kind given at construction choosing
 * the branch. Most kinds, including any kind not listed, navigate a Fragment receiver to a
 * destination id with an optional Bundle. Kinds 1 and 2 ignore the receiver and build a key string
 * or a PlayerWindowInfo from a context and a view. Kinds 4 and 5 work on a ChannelGuideViewModel's
 * per-channel maps keyed by channelId: kind 4 checks stored programs for a date, and kind 5 starts
 * a load. Kind 7 decides how an EPG channel tap is handled.
 */
package app.callbacks2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.card.ChannelGuideViewModel
import app.cast.isPlaying
import app.core.buildBundle
import app.player.PlayerWindowInfo
import app.time.DateUtils
import app.time.EpochSeconds
import app.ui.util.observeState
import app.utils.navigateSafe
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.epg.TVChannelShallow
import no.midedex.app.R
import no.midedex.app.epgpage.EpgPage
import java.util.Date

class MultiArgCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?, Any?) -> Any? {

    override fun invoke(p0: Any?, p1: Any?): Any? = when (kind) {
        // p0 can be any Number and is narrowed to an Int destination id. p1 may be null for no
        // arguments.
        0 -> { (receiver as Fragment).navigateSafe((p0 as Number).toInt(), p1 as Bundle?) }
        1 -> {
            val context = p0 as Context
            val widget = p1 as View?
            // Key made of the context class name and the view id, or "audio" when there is no view
            context.javaClass.canonicalName!! + (widget?.id ?: "audio")
        }
        2 -> {
            val context = p0 as Context
            val widget = p1 as View?
            widget?.let { PlayerWindowInfo(context as? Activity, it) }
                ?: PlayerWindowInfo(context, null)
        }
        3 -> { (receiver as Fragment).navigateSafe((p0 as Number).toInt(), p1 as Bundle?) }
        4 -> {
            val channel = p0 as TVChannelShallow
            val date = p1 as Date
            val vm = receiver as ChannelGuideViewModel
            // Entries are matched by comparing transmissionDate with the date formatted by
            // DateUtils. An unknown channel, no matching date, null programs and an empty list all
            // give false.
            val stored = vm.channelPrograms[channel.channelId]?.firstOrNull {
                it.transmissionDate == DateUtils.formatDate(date)
            }
            (stored?.programs?.size ?: 0) > 0
        }
        5 -> {
            val channel = p0 as TVChannelShallow
            val date = p1 as Date
            val vm = receiver as ChannelGuideViewModel
            // The earlier job for this channel is cancelled before a new one is stored, so the map
            // keeps only the latest load per channel, and it runs on the IO dispatcher.
            vm.pendingJobs[channel.channelId]?.cancel()
            vm.pendingJobs[channel.channelId] =
                vm.viewModelScope.launch(Dispatchers.IO) { vm.loadChannelPrograms(channel, date) }
            Unit
        }
        6 -> { (receiver as Fragment).navigateSafe((p0 as Number).toInt(), p1 as Bundle?) }
        7 -> {
            val channel = p0 as TVChannel
            val start = p1 as EpochSeconds?
            val page = receiver as EpgPage
            // The checks run in order. An unauthenticated user is sent to login even for external
            // channels. Otherwise external channels go to the external service, an active cast
            // plays the channel on the cast device, and anything else opens watch_fragment with a
            // startOffset that is null when start is null.
            val auth = page.preferences.value
            when {
                !auth.isAuthenticated() -> auth.login()
                channel.isExternal() -> {
                    page.externalService.value.selectChannelService(channel)
                    page.observeState()
                }
                page.castState.value.isPlaying() -> page.castState.value.loadChannel(
                    channel, page::onCastRequestStatus, start,
                )
                else -> page.navigateSafe(
                    R.id.watch_fragment,
                    buildBundle("channelId" to channel.channelId, "startOffset" to start?.seconds),
                )
            }
            Unit
        }
        // Kinds 8, 9 and 10 navigate exactly as kind 0 does.
        8 -> { (receiver as Fragment).navigateSafe((p0 as Number).toInt(), p1 as Bundle?) }
        9 -> { (receiver as Fragment).navigateSafe((p0 as Number).toInt(), p1 as Bundle?) }
        10 -> { (receiver as Fragment).navigateSafe((p0 as Number).toInt(), p1 as Bundle?) }
        else -> { (receiver as Fragment).navigateSafe((p0 as Number).toInt(), p1 as Bundle?) }
    }
}
