/*
 * Implements a zero-argument action that calls a stored two-argument callback with the boxed index
 * first and the program second. It returns Unit.INSTANCE and ignores whatever the callback
 * returns.
 */
package app.epg3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import no.midedex.api.models.epg.Program;

public final class ProgramInvokeAction implements Function0 {
    public final Function2 $callback;
    public final int $index;
    public final Program $program;

    public ProgramInvokeAction(Function2 callback, int index, Program program) {
        this.$callback = callback;
        this.$index = index;
        this.$program = program;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        Integer valueOf = Integer.valueOf(this.$index);
        // This argument order matches what ProgramStateInvoker.invoke casts: Integer first, then
        // Program.
        this.$callback.invoke(valueOf, this.$program);
        return Unit.INSTANCE;
    }
}
