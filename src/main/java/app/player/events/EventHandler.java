/*
 * One class implements several callback interfaces, and the kind stored by each constructor
 * decides which branch each method takes. Method d maps kinds to calls on a w0_2 client, and c
 * forwards its value to the callback except for kinds 8 and 9. Method h returns a value for kinds
 * 17 and 23, while g ignores kind and builds an S6.b_2 from a key set and a lazily created shared
 * S6.c_2. Method a calls client.C(list) on both of its branches, and invoke only null-checks its
 * listener, whatever the kind.
 */
package app.player.events;

import T2.B0_2;
import T2.B_2;
import T2.C_2;
import T2.q0_2;
import T2.r0_2;
import T2.r_2;
import T2.s_2;
import T2.w0_2;

import android.os.RemoteException;

import com.caverock.androidsvg.Q0_2;

import java.util.List;
import java.util.Set;

public final class EventHandler implements O1.i_2, i6.c_2, B_2, r0_2, O1.d_2, q0_2 {
    /**
     * The only state the class keeps; set once by each constructor and read by every
     * kind-dependent method.
     */
    public final int kind;

    public EventHandler(int i) {
        this.kind = i;
    }

    public EventHandler(Object obj, int i) {
        this.kind = i;
    }

    public EventHandler(Object obj, int i, Object obj2) {
        this.kind = i;
    }

    public EventHandler(String str, int i, int i1, T2.o_2 unitComparison, int i2) {
        this.kind = i2;
    }

    @Override
    public void a(w0_2 client, s_2 info, List list) {
        switch (this.kind) {
            // Kind 24 and every other kind behave identically here.
            case 24:
                client.C(list);
                return;
            default:
                client.C(list);
                return;
        }
    }

    @Override
    public void c(r_2 callback, int value) throws RemoteException {
        switch (this.kind) {
            case 8:
                // For kinds 8 and 9, getClass serves only as a null check: a null callback throws
                // NullPointerException and nothing else happens.
                callback.getClass();
                return;
            case 9:
                callback.getClass();
                return;
            default:
                callback.a(value);
                return;
        }
    }

    @Override
    public void d(Object session) {
        int kind = this.kind;
        w0_2 client = (w0_2) session;
        // Kinds without a case below, for example 17 or 24, fall to default and call l0.
        switch (kind) {
            case 13:
                client.X();
                return;
            case 14:
                client.f0();
                return;
            case 15:
                // Kinds 15 and 25 are the only ones that make two calls: m0 on the client, then v0
                // on its field a, in that order.
                client.m0();
                client.a.v0();
                return;
            case 16:
                client.a0();
                return;
            case 18:
                client.g0();
                return;
            case 19:
                client.h0();
                return;
            case 21:
                client.b0();
                return;
            case 22:
                client.e0();
                return;
            case 25:
                client.m0();
                client.a.v0();
                return;
            default:
                client.l0();
                return;
        }
    }

    @Override
    public Object g(Q0_2 componentContainer) {
        Set keys = componentContainer.l(i6.m_2.a(S6.a_2.class));
        // lazily creates the shared registrar instance
        S6.c_2 registrar = S6.c_2.c;
        if (registrar == null) {
            synchronized (S6.c_2.class) {
                // Re-read under the class lock so that two threads which both saw null end up
                // storing a single instance instead of each creating one.
                registrar = S6.c_2.c;
                if (registrar == null) {
                    registrar = new S6.c_2(0);
                    S6.c_2.c = registrar;
                }
            }
        }
        return new S6.b_2(keys, registrar);
    }

    @Override
    public Object h(C_2 data, s_2 promise, int version) {
        switch (this.kind) {
            case 11:
                data.getClass();
                throw new ClassCastException();
            case 12:
                data.getClass();
                throw new ClassCastException();
            case 17:
                // Kind 17 returns the value of data.l directly.
                return data.l(promise);
            case 20:
                data.getClass();
                throw new ClassCastException();
            case 23:
                // Kind 23 calls q first, null-checks the field e, then returns the result of
                // nc.d_2.y for a new B0_2 built from -6.
                data.q(promise);
                data.e.getClass();
                return nc.d_2.y(new B0_2(-6));
            case 27:
                data.getClass();
                throw new ClassCastException();
            default:
                data.getClass();
                throw new ClassCastException();
        }
    }

    @Override
    public void invoke(Object obj) {
        int kind = this.kind;
        PlayerListener listener = (PlayerListener) obj;
        switch (kind) {
            case 0:
                // Every kind, the default included, only null-checks the listener through
                // getClass; no listener method is called.
                listener.getClass();
                return;
            case 1:
                listener.getClass();
                return;
            case 2:
                listener.getClass();
                return;
            case 3:
                listener.getClass();
                return;
            case 4:
                listener.getClass();
                return;
            case 5:
                listener.getClass();
                return;
            default:
                listener.getClass();
                return;
        }
    }
}
