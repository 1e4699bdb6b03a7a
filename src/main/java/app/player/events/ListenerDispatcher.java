/*
 * Holds a kind fixed at construction and offers two callbacks, both of which cast their first
 * argument to PlayerListener, so any other object type fails with ClassCastException. In invoke,
 * every branch, default included, makes the same getClass call on the listener, which throws
 * NullPointerException when the listener is null.
 */
package app.player.events;

import androidx.media3.common.q_2;

public final /* synthetic */ class ListenerDispatcher implements O1.i_2, O1.j_2 {
    public final /* synthetic */ int kind;

    /**
     * Any int is accepted; values without a case, such as 9 or 29, take the default branch.
     */
    public /* synthetic */ ListenerDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final void b(Object obj, q_2 listenerSet) {
        // Only the cast runs here, so a null obj passes without error, unlike in invoke.
        PlayerListener listener = (PlayerListener) obj;
    }

    @Override
    public final void invoke(Object obj) {
        // The cast comes before the switch, so a wrong object type fails the same way for every
        // kind.
        PlayerListener listener = (PlayerListener) obj;
        switch (this.kind) {
            case 0:
                // getClass acts as a null check; a null listener throws NullPointerException here
                // and in every other branch.
                listener.getClass();
                break;
            case 1:
                listener.getClass();
                break;
            case 2:
                listener.getClass();
                break;
            case 3:
                listener.getClass();
                break;
            case 4:
                listener.getClass();
                break;
            case 5:
                listener.getClass();
                break;
            case 6:
                listener.getClass();
                break;
            case 7:
                listener.getClass();
                break;
            case 8:
                listener.getClass();
                break;
            case 10:
                listener.getClass();
                break;
            case 11:
                listener.getClass();
                break;
            case 12:
                listener.getClass();
                break;
            case 13:
                listener.getClass();
                break;
            case 14:
                listener.getClass();
                break;
            case 15:
                listener.getClass();
                break;
            case 16:
                listener.getClass();
                break;
            case 17:
                listener.getClass();
                break;
            case 18:
                listener.getClass();
                break;
            case 19:
                listener.getClass();
                break;
            case 20:
                listener.getClass();
                break;
            case 21:
                listener.getClass();
                break;
            case 22:
                listener.getClass();
                break;
            case 23:
                listener.getClass();
                break;
            case 24:
                listener.getClass();
                break;
            case 25:
                listener.getClass();
                break;
            case 26:
                listener.getClass();
                break;
            case 27:
                listener.getClass();
                break;
            case 28:
                listener.getClass();
                break;
            default:
                listener.getClass();
                break;
        }
    }
}
