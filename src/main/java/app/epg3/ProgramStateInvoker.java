/*
 * Implements a two-argument callback that takes an Integer row index and a Program. It writes the
 * index to the int state. It then passes the program, with the captured enabled flag and loading
 * state, to updateSelectedProgram.
 */
package app.epg3;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.utils.AppUtilsKt;

import no.midedex.api.models.epg.Program;

public final class ProgramStateInvoker implements Function2 {
    public final MutableIntState $rowSpacing;
    public final boolean $isEnabled;
    public final MutableState $currentProgramState;
    public final MutableState $isLoading;

    public ProgramStateInvoker(MutableIntState rowSpacing, MutableState currentProgramState, boolean isEnabled, MutableState isLoading) {
        this.$rowSpacing = rowSpacing;
        this.$currentProgramState = currentProgramState;
        this.$isEnabled = isEnabled;
        this.$isLoading = isLoading;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object programObject) {
        // The first argument must be a non-null Integer. Otherwise a ClassCastException or
        // NullPointerException occurs before any state is written.
        int intValue = ((Integer) obj).intValue();
        Program program = (Program) programObject;
        // The index is stored first, so it is already set even if updateSelectedProgram throws.
        this.$rowSpacing.setIntValue(intValue);
        AppUtilsKt.updateSelectedProgram(this.$currentProgramState, this.$isEnabled, this.$isLoading, program);
        return Unit.INSTANCE;
    }
}
