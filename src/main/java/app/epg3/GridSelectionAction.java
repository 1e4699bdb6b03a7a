package app.epg3;

import androidx.compose.runtime.Y_2;
import androidx.compose.runtime.c0_2;
import androidx.compose.runtime.f0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.utils.AppUtilsKt;

/**
 * Clears the selected program by passing null, and only afterwards hands $rowIndex to
 * $scrollState.n. The captured enabled flag and loading state go to updateSelectedProgram
 * unchanged.
 */
public final class GridSelectionAction implements Function0 {
    public final int $rowIndex;
    public final f0_2 $currentProgramState;
    public final boolean $isEnabled;
    public final Y_2 $isLoading;
    public final c0_2 $scrollState;

    public GridSelectionAction(int rowIndex, f0_2 currentProgramState, boolean isEnabled, Y_2 isLoading, c0_2 scrollState) {
        this.$rowIndex = rowIndex;
        this.$currentProgramState = currentProgramState;
        this.$isEnabled = isEnabled;
        this.$isLoading = isLoading;
        this.$scrollState = scrollState;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        boolean isEnabled = this.$isEnabled;
        Y_2 isLoading = this.$isLoading;
        AppUtilsKt.updateSelectedProgram(this.$currentProgramState, isEnabled, isLoading, null);
        this.$scrollState.n(this.$rowIndex);
        return Unit.INSTANCE;
    }
}
