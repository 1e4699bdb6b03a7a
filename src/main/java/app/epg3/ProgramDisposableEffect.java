/*
 * Runs when a guide row's effect is disposed. It acts only if the grid has a current offset, the
 * scroll state points at this row, and no program is selected. It then finds the program in this
 * channel's list at the time under a point one third of the row width past the grid's x. It stores
 * that program through updateSelectedProgram and logs the row, channel and chosen title. The grid
 * state and the three Compose states are read at dispose time. All other values are the ones
 * captured at construction.
 */
package app.epg3;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import grid.GridOffset;
import grid.GridState;
import app.guide.GuideQueriesKt;
import app.logging.Logger2;
import app.logging.Logger3;
import app.utils.AppUtilsKt;

import no.midedex.api.models.card.Card;
import no.midedex.api.models.epg.Program;
import no.midedex.api.models.epg.TVChannelShallow;

public final class ProgramDisposableEffect implements DisposableEffectResult {
    public final GridState $gridState;
    public final int $rowIndex;
    public final MutableState $programState;
    public final TVChannelShallow $channel;
    public final Map<Integer, List<Program>> $rowListState;
    public final float $rowWidth;
    public final MutableIntState $scrollState;
    public final float $timeScale;
    public final Pair $timeline;
    public final Date $visibleStartDate;
    public final boolean $isEnabled;
    public final MutableState $isLoading;

    public ProgramDisposableEffect(GridState gridState, int rowIndex, MutableState programState, TVChannelShallow channel, Map<Integer, List<Program>> rowListState, float rowWidth, MutableIntState scrollState, float timeScale, Pair timeline, Date date, boolean isEnabled, MutableState isLoading) {
        this.$gridState = gridState;
        this.$rowIndex = rowIndex;
        this.$programState = programState;
        this.$channel = channel;
        this.$rowListState = rowListState;
        this.$rowWidth = rowWidth;
        this.$scrollState = scrollState;
        this.$timeScale = timeScale;
        this.$timeline = timeline;
        this.$visibleStartDate = date;
        this.$isEnabled = isEnabled;
        this.$isLoading = isLoading;
    }

    @Override
    public final void dispose() {
        // When the grid has no current offset, disposal does nothing.
        GridOffset offset = this.$gridState.current();
        if (offset != null) {
            // Only the row the scroll state points at acts, and only when nothing is selected, so
            // an existing selection is never replaced here.
            if (this.$scrollState.getIntValue() == this.$rowIndex && this.$programState.getValue() == null) {
                Logger2 logger2 = Logger3.logger;
                int i = this.$rowIndex;
                logger2.debugMessage("onDispose: row=" + i + ", channel=" + this.$channel.getServiceName());
                float f = this.$rowWidth;
                // The point is rowWidth / 3 + offset x in float division. For example, rowWidth
                // 900 and x 250 give 550. calculateTimeAtOffset turns that point into a time using
                // timeScale, timeline and visibleStartDate.
                Program program = GuideQueriesKt.firstRowOrNull(this.$rowListState, this.$channel, AppUtilsKt.calculateTimeAtOffset(this.$timeScale, this.$timeline, this.$visibleStartDate, (f / 3) + offset.getX()));
                // A null result from firstRowOrNull is also passed to updateSelectedProgram.
                AppUtilsKt.updateSelectedProgram(this.$programState, this.$isEnabled, this.$isLoading, program);
                Card card;
                // The logged title is null when either the program or its card is null.
                logger2.debugMessage("Selects program: " + ((program == null || (card = program.getCard()) == null) ? null : card.getTitle()));
            }
        }
    }
}
