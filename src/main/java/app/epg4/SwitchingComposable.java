/*
 * Stores an index, a count, a modifier, an action and flags, and when invoked with a composer
 * renders one of four composables picked by kind. Kinds 0 to 2 call drawEpgDate, ChannelButton and
 * IndexedItem with (index, count, flags, composer, modifier, action) and cast action to Function0.
 * Any other kind calls drawProgressTrack with action first, cast to Function1. Three constructors
 * exist: a general one taking any kind, one fixing kind 2 and one fixing kind 3. Every branch sets
 * bit 1 of flags before d_2.V.
 */
package app.epg4;

import app.compose.util.ComposeHelpersKt;
import app.core.FunctionBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.tv.compose.TvComposeUtils;
import player.AppUtils;

public final class SwitchingComposable implements Function2 {
    public final int kind;
    public final int index;
    public final int count;
    public final androidx.compose.ui.l modifier;
    /**
     * One field holds either function shape, and invoke casts it according to kind. A shape that
     * does not match the kind throws ClassCastException.
     */
    public final FunctionBase action;
    public final int flags;

    /**
     * Kinds 0 to 2 cast action to Function0. Any other kind casts it to Function1, so pass
     * those here only when action also implements Function1.
     */
    public SwitchingComposable(int index, int count, androidx.compose.ui.l modifier, Function0 action, int flags, int kind) {
        this.kind = kind;
        this.index = index;
        this.count = count;
        this.modifier = modifier;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The general constructor with kind 3, or any value above 2, lands in the default branch
        // just as the Function1 constructor does.
        switch (kind) {
            case 0:
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                ((Number) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.d_2.V(this.flags | 1);
                TvComposeUtils.drawEpgDate(this.index, this.count, updatedFlags, composer, this.modifier, (Function0) this.action);
                return Unit.INSTANCE;
            case 1:
                composer = (androidx.compose.runtime.o_2) obj;
                ((Number) obj2).intValue();
                updatedFlags = androidx.compose.runtime.d_2.V(this.flags | 1);
                AppUtils.ChannelButton(this.index, this.count, updatedFlags, composer, this.modifier, (Function0) this.action);
                return Unit.INSTANCE;
            case 2:
                composer = (androidx.compose.runtime.o_2) obj;
                ((Number) obj2).intValue();
                updatedFlags = androidx.compose.runtime.d_2.V(this.flags | 1);
                ComposeHelpersKt.IndexedItem(this.index, this.count, updatedFlags, composer, this.modifier, (Function0) this.action);
                return Unit.INSTANCE;
            default:
                composer = (androidx.compose.runtime.o_2) obj;
                ((Number) obj2).intValue();
                updatedFlags = androidx.compose.runtime.d_2.V(this.flags | 1);
                androidx.compose.ui.l modifier = this.modifier;
                // The argument order differs here: action comes first, and flags comes last after
                // composer.
                TvComposeUtils.drawProgressTrack((Function1) this.action, this.index, this.count, modifier, composer, updatedFlags);

                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the IndexedItem variant. The modifier comes first here, unlike in the general
     * constructor.
     */
    public SwitchingComposable(androidx.compose.ui.l modifier, int index, int count, Function0 action, int flags) {
        this.kind = 2;
        this.modifier = modifier;
        this.index = index;
        this.count = count;
        this.action = action;
        this.flags = flags;
    }

    /**
     * Fixes kind to 3, which falls into the default branch, where the Function1 cast matches this
     * parameter.
     */
    public SwitchingComposable(Function1 action, int index, int count, androidx.compose.ui.l modifier, int flags) {
        this.kind = 3;
        this.action = action;
        this.index = index;
        this.count = count;
        this.modifier = modifier;
        this.flags = flags;
    }
}
