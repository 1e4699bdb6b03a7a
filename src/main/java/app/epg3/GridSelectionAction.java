/*
 * Implements a zero-argument action that first clears the selected program by passing null to
 * updateSelectedProgram. It then stores the captured row index in the scroll state.
 */
package app.epg3;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.utils.AppUtilsKt;

public final class GridSelectionAction implements Function0 {
    /**
     * Captured at construction, so each row needs its own instance.
     */
    public final int $rowIndex;
    public final MutableState $currentProgramState;
    public final boolean $isEnabled;
    public final MutableState $isLoading;
    public final MutableIntState $scrollState;

    public GridSelectionAction(int rowIndex, MutableState currentProgramState, boolean isEnabled, MutableState isLoading, MutableIntState scrollState) {
        this.$rowIndex = rowIndex;
        this.$currentProgramState = currentProgramState;
        this.$isEnabled = isEnabled;
        this.$isLoading = isLoading;
        this.$scrollState = scrollState;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        boolean isEnabled = this.$isEnabled;
        MutableState isLoading = this.$isLoading;
        // The captured enabled flag and loading state are passed through unchanged, alongside the
        // null program.
        AppUtilsKt.updateSelectedProgram(this.$currentProgramState, isEnabled, isLoading, null);
        // The index is written with no range check, so a row index of 3 sets the state to 3.
        this.$scrollState.setIntValue(this.$rowIndex);
        return Unit.INSTANCE;
    }
}
