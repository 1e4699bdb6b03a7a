/*
 * Adapts the values captured by ProgramGridContent to the DisposableEffect signature. Invoking it
 * ignores the effect scope and returns a new ProgramDisposableEffect built from the same fields in
 * the same order. A fresh result object is made on each invocation, so each run of the effect
 * disposes its own instance.
 */
package app.epg3

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.Dp
import app.time.Seconds
import grid.GridState
import no.midedex.api.models.epg.Program
import no.midedex.api.models.epg.TVChannelShallow
import java.util.Date

class ProgramSelectionEffect(
    val service: GridState,
    val channelIndex: Int,
    val listState: MutableState<Program?>,
    val channel: TVChannelShallow,
    val focusState: EpgData,
    val itemHeight: Float,
    val refreshTrigger: MutableIntState,
    val itemSpacing: Float,
    val values: Pair<Dp, Seconds>,
    val date: Date,
    val requiresLogin: Boolean,
    val programState: MutableState<*>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(
        scope: DisposableEffectScope,
    ): DisposableEffectResult {
        // The argument order must match ProgramDisposableEffect's constructor; itemHeight and
        // itemSpacing sit on either side of refreshTrigger.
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
