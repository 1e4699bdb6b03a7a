/*
 * A composable function object that renders one channel row of the program grid. When
 * shouldHideChannel does not hide the channel for the selected date, or for now, it wires click
 * and scroll actions through ChannelActions and registers a DisposableEffect built from
 * ProgramSelectionEffect. For every channel, hidden or not, it also schedules a SideEffect that
 * requests the channel's programs through ProgramGridAction case 0. The remember keys decide when
 * these objects are rebuilt.
 */
package app.epg3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.remember
import app.core.TwoValues
import app.epg.EpgService
import app.focus.ProgramFocusState
import app.tv.ui.ChannelActions
import no.midedex.api.models.epg.TVChannelShallow
import java.util.Date

class ProgramGridContent(
    val shouldHideChannel: (TVChannelShallow, Date) -> Boolean,
    val now: () -> Date,
    val channels: List<TVChannelShallow>,
    val onChannelClick: (TVChannelShallow) -> Unit,
    val listState: f0_2,
    val requiresLogin: Boolean,
    val refreshTrigger: c0_2,
    val service: EpgService,
    val focusState: ProgramFocusState,
    val values: TwoValues<*, *>,
    val date: Date,
    val loadPrograms: (TVChannelShallow, Date) -> Unit,
    val selectedDate: State<Date?>,
    val programState: MutableState<*>,
    val itemHeight: Float,
    val itemSpacing: Float,
) : @Composable (TVChannelShallow) -> Unit {
    @Composable
    override fun invoke(channel: TVChannelShallow) {
        // selectedDate is read during composition, so a change recomposes the row and rechecks
        // hiding; null falls back to now().
        val requestDate = selectedDate.value ?: now()
        val hidden = shouldHideChannel(channel, requestDate)
        if (!hidden) {
            // indexOf gives -1 for a channel missing from channels, and that value is passed on
            // unchanged to the scroll and selection objects.
            val channelIndex = channels.indexOf(channel)
            val onClick = remember(onChannelClick, channel) { { onChannelClick(channel) } }
            // programState is captured but is not a key, so a new programState alone keeps the
            // earlier action.
            val onScroll = remember(listState, requiresLogin, refreshTrigger, channelIndex) {
                ChannelScrollAction(channelIndex, listState, requiresLogin, programState, refreshTrigger)
            }
            ChannelActions(null, onClick, onScroll)

            // itemHeight, itemSpacing and programState are not keys, so changing only these does
            // not rebuild the effect.
            val effect = remember(
                service,
                refreshTrigger,
                channelIndex,
                listState,
                channel,
                focusState,
                values,
                date,
                requiresLogin,
            ) {
                ProgramSelectionEffect(
                    service,
                    channelIndex,
                    listState,
                    channel,
                    focusState,
                    itemHeight,
                    refreshTrigger,
                    itemSpacing,
                    values,
                    date,
                    requiresLogin,
                    programState,
                )
            }
            // Keyed only by a constant string, so the effect runs once when this branch enters
            // composition; a rebuilt effect object runs only after the branch leaves and
            // re-enters, as when the channel is hidden and shown again.
            DisposableEffect("SELECT_SOME_PROGRAM_RIGHT", effect)
        }

        // selectedDate is not a key, but case 0 reads it at call time, so a changed date still
        // reaches loadPrograms.
        val load = remember(loadPrograms, channel, now) {
            ProgramGridAction(channel, loadPrograms, now, selectedDate, 0)
        }
        // SideEffect runs after every successful composition, so programs are requested on each
        // recomposition of the row, not only when keys change.
        SideEffect(load as () -> Unit)
    }
}
