/*
 * Holds one shared coroutine scope and a Compose state for the age limit. A null value there means
 * no limit. LoadAgeLimitAction and SaveAgeLimitAction write that state, and the save action also
 * sets initialized.
 */
package app.pin;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.SupervisorKt;

public final class AgeLimitStore implements CoroutineScope {
    public static final AgeLimitStore INSTANCE = new AgeLimitStore();
    /**
     * A SupervisorJob means that if one child fails, the other coroutines in this scope are not
     * cancelled. The class name is the coroutine name.
     */
    public static final CoroutineContext scope = SupervisorKt.SupervisorJob(null).plus(new CoroutineName(AgeLimitStore.class.getName()));
    public static final MutableState<Integer> ageLimitState = SnapshotStateKt.mutableStateOf((Integer) null, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Another name for the same state object, not a copy.
     */
    public static final MutableState<Integer> ageLimitStateRef = ageLimitState;
    public static boolean initialized = false;

    @Override
    public final CoroutineContext getCoroutineContext() {
        return scope;
    }
}
