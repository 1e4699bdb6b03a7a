/*
 * Disposal callback with two modes picked by kind. Mode 0 runs an optional function and then
 * passes key to p1 on second. Any other kind writes the entry's saved map back into the registry's
 * map a, drops the key there when that map is empty, and finally removes key from the registry's
 * b.
 */
package app.compose;

import androidx.compose.runtime.D_2;

import G.s_2;

import Q.f_2;
import Q.g_2;

import q8.Function0;

import java.util.Map;

public final class DisposeAction implements D_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object key;

    public DisposeAction(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.key = obj3;
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 0:
                Function0 function0 = (Function0) this.first;
                // A null first is allowed and skips only the function call; p1 still runs.
                if (function0 != null) {
                    function0.e();
                }
                ((s_2) this.second).p1((DisposeKey) this.key);
                return;
            default:
                g_2 stateRegistry = (g_2) this.second;
                Map map = stateRegistry.a;
                f_2 stateEntry = (f_2) this.first;
                // Write-back happens only when the entry's b flag is set. An empty saved map
                // removes the stale entry rather than storing an empty map.
                if (stateEntry.b) {
                    Map savedMap = stateEntry.c.d();
                    boolean isEmpty = savedMap.isEmpty();
                    Object entryKey = stateEntry.a;
                    if (isEmpty) {
                        map.remove(entryKey);
                    } else {
                        map.put(entryKey, savedMap);
                    }
                }
                // Runs whether or not the write-back happened.
                stateRegistry.b.remove(this.key);
                return;
        }
    }
}
