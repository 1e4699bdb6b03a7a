package app.pin;

import G9.C_2;
import G9.x_2;
import G9.y_2;

import androidx.compose.runtime.S_2;
import androidx.compose.runtime.d_2;
import androidx.compose.runtime.f0_2;

public final class AgeLimitStore implements y_2 {
    public static final AgeLimitStore INSTANCE = new AgeLimitStore();
    public static final i8.i_2 scope = Z4.a_2.U(C_2.d(), new x_2(AgeLimitStore.class.getName()));
    /**
     * Null until a load or save runs; never holds -1.
     */
    public static final f0_2 ageLimitState = d_2.K((Object) null, S_2.r);
    public static final f0_2 ageLimitStateRef = ageLimitState;
    /**
     * Set true by SaveAgeLimitAction; LoadAgeLimitAction leaves it unchanged.
     */
    public static boolean initialized = false;

    @Override
    public final i8.i_2 getCoroutineContext() {
        return scope;
    }
}
