/*
 * Dispatches on classId to one of seven behaviours. Each branch casts the untyped value and the
 * four stored slots to the types it expects. A slot filled with the wrong type fails with a
 * ClassCastException only when the callback is invoked, not when it is constructed. Branches that
 * act for their side effect return Unit, and branch 2 returns a new PlayerDisposable.
 */
package app.tornetro

import android.content.Intent
import android.net.Uri
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.epg.ProgramInfo
import app.home.PlayerHost
import app.lists.ResultFooter
import app.lists.ResultItem
import app.live.LivePlayerFragment
import app.player.LivePlaybackSource
import player.LivePlayerMoment
import player.PlaybackSource
import app.player.PlayerController
import player.PlayerMoment
import app.player.PlayerSession
import app.player.SeekBarState
import app.player.VodPlaybackSource
import player.VodPlayerMoment
import app.player.ui.PlayerDisposable
import app.swimlane.IndexedListAction
import app.time.EpochSeconds
import java.util.Date
import kotlinx.coroutines.launch
import no.midedex.api.R
import no.midedex.api.models.card.Card
import no.midedex.api.models.card.ScheduledText
import no.midedex.api.models.common.Logo
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.title.Title
import no.midedex.app.authentication.AuthModule
import no.midedex.app.localplayer.controls.SeekBar

// Shared implementation of several callbacks; classId selects which one runs.
class TvodActionCallback(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val classId: Int
) : (Any?) -> Any? {

    /**
     * Places state in the third slot and onClick in the fourth, matching the order branch 3 reads
     * them in.
     */
    constructor(items: List<*>, query: String, onClick: Function1<*, *>, state: State<*>) :
        this(items, query, state, onClick, 3)

    /**
     * Casts to generic and function types are unchecked at runtime, so a wrong element or
     * parameter type fails later, at the point of use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Any classId other than 0 to 5 falls through to the semantics branch.
        return when (classId) {
            0 -> {
                val enabled = value as Boolean
                val fragment = first as Fragment
                val title = third as Title
                val callback = fourth as (Title) -> Unit
                val viewModel = second as TVODViewModel
                // The purchase runs in the fragment's lifecycleScope, so it is cancelled if that
                // lifecycle is destroyed mid-request.
                fragment.lifecycleScope.launch {
                    TvodPurchaseCoroutine(fragment, viewModel, title, enabled, callback).run()
                }
                Unit
            }

            1 -> {
                val result = value as String?
                if (result != null) {
                    // The two strings are joined with a question mark, for example "base" and
                    // "k=v" give "base?k=v".
                    val uri = Uri.parse((first as String) + "?" + (second as String))
                    val intent = g0.c_2.i(result, uri)
                    // SINGLE_TOP reuses an existing instance at the top of the task instead of
                    // stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    (third as ActivityResultLauncher<Intent>).launch(intent)
                } else {
                    (fourth as AuthModule).showError(R.string.logout_failed)
                }
                Unit
            }

            // This branch ignores value and builds a fresh disposable on every call.
            2 -> PlayerDisposable(
                first as PlayerSession,
                second as PlayerController,
                third as PlayerHost,
                fourth as androidx.fragment.app.m_2
            )

            3 -> {
                val scope = value as LazyListScope
                val items = first as List<Any?>
                val state = third as State<*>
                val query = second as String
                val onClick = fourth as (Any?) -> Unit
                // The count is taken from items.size when this runs, and no key is given, so rows
                // are identified by position.
                scope.items(items.size, null, IndexedListAction(7, items)) { index ->
                    ResultItem(items, query, onClick, state, index)
                }
                // The footer is always appended after the results, even when the list is empty.
                scope.item { ResultFooter() }
                Unit
            }

            4 -> {
                // A start time is passed only when value is true; otherwise the channel plays with
                // a null start.
                val startTime = if (value as Boolean) fourth as EpochSeconds else null
                val fragment = first as LivePlayerFragment
                val channel = second as TVChannel
                val program = third as ProgramInfo
                fragment.playChannel(channel, program, startTime, true)
                Unit
            }

            5 -> {
                val moment = value as PlayerMoment?
                if (moment != null) {
                    // Reads the source that is currently playing from the seek bar's view model,
                    // so the branch taken follows the live player state.
                    val source = ((first as SeekBar).viewModel() as SeekBarState).player.source.value as PlaybackSource?
                    val isVod = source is VodPlaybackSource
                    val view = third as TextView
                    val view1 = fourth as TextView
                    // The platform SeekBar is a ProgressBar, which gives progress and max.
                    val bar: ProgressBar = second as android.widget.SeekBar
                    // Source and moment must agree in kind; a mismatched pair leaves all views
                    // unchanged.
                    if (isVod && moment is VodPlayerMoment) {
                        val position = moment.position
                        bar.progress = position.intValue
                        val duration = moment.duration
                        bar.max = duration.intValue
                        // formatElapsedTime renders seconds, for example 3725 becomes "1:02:05".
                        view.text = DateUtils.formatElapsedTime(position.value)
                        view1.text = DateUtils.formatElapsedTime(duration.value)
                    } else if (source is LivePlaybackSource && moment is LivePlayerMoment) {
                        val current = moment.current
                        val start = moment.start
                        // Progress and max are both offsets from start: for start 1000, current
                        // 1300 and end 1600, progress is 300 and max is 600, so the bar is half
                        // full.
                        bar.progress = current.since(start).intValue
                        bar.max = moment.end.since(start).intValue
                        val millis = current.toMillis().value
                        // Shows the current wall-clock time in 24-hour form, and the second label
                        // is cleared because live playback has no total length to show.
                        view.text = DateFormat.format("HH:mm", Date(millis))
                        view1.text = ""
                    }
                }
                Unit
            }

            else -> {
                val semantics = value as SemanticsPropertyReceiver
                val logo = first as Logo?
                val logoName = logo?.name
                val title = (second as Card).title
                val scheduled = (fourth as State<ScheduledText?>).value
                semantics.contentDescription =
                    listOfNotNull(logoName, title, scheduled?.value, third as String?).joinToString(". ")
                Unit
            }
        }
    }
}
