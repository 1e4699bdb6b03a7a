package app.epg3

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.f0_2
import app.core.TwoValues
import app.epg.EpgService
import app.focus.ProgramFocusState
import no.midedex.api.models.epg.TVChannelShallow
import java.util.Date

class ProgramSelectionEffect(
    val service: EpgService,
    val channelIndex: Int,
    val listState: f0_2,
    val channel: TVChannelShallow,
    val focusState: ProgramFocusState,
    val itemHeight: Float,
    val refreshTrigger: c0_2,
    val itemSpacing: Float,
    val values: TwoValues<*, *>,
    val date: Date,
    val requiresLogin: Boolean,
    val programState: MutableState<*>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(
        scope: DisposableEffectScope,
    ): DisposableEffectResult {
        // Builds a new ProgramDisposableEffect on each run, passing the captured fields
        // positionally in this constructor's order. The scope argument is not read.
        return ProgramDisposableEffect(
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
}
