package app.epg3;

import androidx.compose.runtime.Y_2;
import androidx.compose.runtime.c0_2;
import androidx.compose.runtime.f0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.utils.AppUtilsKt;

import no.midedex.api.models.epg.Program;

public final class ProgramStateInvoker implements Function2 {
    public final c0_2 $rowSpacing;
    public final boolean $isEnabled;
    public final f0_2 $currentProgramState;
    public final Y_2 $isLoading;

    public ProgramStateInvoker(c0_2 rowSpacing, f0_2 currentProgramState, boolean isEnabled, Y_2 isLoading) {
        this.$rowSpacing = rowSpacing;
        this.$currentProgramState = currentProgramState;
        this.$isEnabled = isEnabled;
        this.$isLoading = isLoading;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object programObject) {
        int intValue = ((Integer) obj).intValue();
        Program program = (Program) programObject;
        this.$rowSpacing.n(intValue);
        AppUtilsKt.updateSelectedProgram(this.$currentProgramState, this.$isEnabled, this.$isLoading, program);
        return Unit.INSTANCE;
    }
}
