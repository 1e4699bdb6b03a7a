package app.epg3;

import androidx.compose.runtime.D_2;
import androidx.compose.runtime.Y_2;
import androidx.compose.runtime.c0_2;
import androidx.compose.runtime.f0_2;

import java.util.Date;

import app.core.TwoValues;
import grid.GridOffset;
import grid.GridState;
import app.logging.Logger2;
import app.logging.Logger3;
import app.util2.CursorQueries;
import app.render.StringUtils;
import schedule.ProgramSchedule;
import app.utils.AppUtilsKt;

import no.midedex.api.models.card.Card;
import no.midedex.api.models.epg.Program;
import no.midedex.api.models.epg.TVChannelShallow;

/**
 * Picks a program for this row in a(), using the grid's current horizontal offset.
 */
public final class ProgramDisposableEffect implements D_2 {
    public final GridState $gridState;
    public final int $rowIndex;
    public final f0_2 $programState;
    public final TVChannelShallow $channel;
    public final ProgramSchedule $rowListState;
    public final float $rowWidth;
    public final c0_2 $scrollState;
    public final float $timeScale;
    public final TwoValues $timeline;
    public final Date $visibleStartDate;
    public final boolean $isEnabled;
    public final Y_2 $isLoading;

    public ProgramDisposableEffect(GridState gridState, int rowIndex, f0_2 programState, TVChannelShallow channel, ProgramSchedule rowListState, float rowWidth, c0_2 scrollState, float timeScale, TwoValues timeline, Date date, boolean isEnabled, Y_2 isLoading) {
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

    @Override // androidx.compose.runtime.D_2
    public final void a() {
        // Without an offset there is no position to map to a time, so nothing changes.
        GridOffset offset = this.$gridState.offset();
        if (offset != null) {
            // Acts only when $rowIndex equals $scrollState.l() and no program is selected yet, so
            // an existing selection is never replaced here.
            if (this.$scrollState.l() == this.$rowIndex && this.$programState.getValue() == null) {
                Logger2 logger2 = Logger3.logger;
                int i = this.$rowIndex;
                logger2.debugMessage("onDispose: row=" + i + ", channel=" + this.$channel.getServiceName());
                float f = this.$rowWidth;
                // The probe point is one third of the row width past offset.x. For example,
                // rowWidth 900 and offset.x 200 give 500, which calculateTimeAtOffset turns into a
                // time.
                Program program = CursorQueries.findProgramAt(this.$rowListState, this.$channel, AppUtilsKt.calculateTimeAtOffset(this.$timeScale, this.$timeline, this.$visibleStartDate, (f / 3) + offset.x));
                // program may be null. It is still passed on, and the log below then prints null
                // as the title.
                AppUtilsKt.updateSelectedProgram(this.$programState, this.$isEnabled, this.$isLoading, program);
                Card card;
                logger2.debugMessage(StringUtils.concat("Selects program: ", (program == null || (card = program.getCard()) == null) ? null : card.getTitle()));
            }
        }
    }
}
