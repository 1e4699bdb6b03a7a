package app.tasks2;

import callbacks.Callback;

import storage.Listener;

/**
 * Holds a listener together with its callback.
 */
public final class ListenerPair {
    /**
     * Both fields are stored as given, with no null checks.
     */
    public final Listener listener;
    public final Callback callback;

    public ListenerPair(Listener listener, Callback callback) {
        this.listener = listener;
        this.callback = callback;
    }
}
