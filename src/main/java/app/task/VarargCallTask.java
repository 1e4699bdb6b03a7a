package app.task;

import app.thread.TaskDispatcher;

import com.google.common.util.concurrent.v;

/**
 * Ack callback that forwards arguments to the dispatcher instead of handling them inline.
 */
public final class VarargCallTask implements AckCallback {
    public final boolean[] flags;
    public final int code;
    public final SocketClient client;

    public VarargCallTask(boolean[] noArgAcks, int ackId, SocketClient io) {
        this.flags = noArgAcks;
        this.code = ackId;
        this.client = io;
    }

    @Override
    public final void call(Object... args) {
        // Arguments are handed off to TaskDispatcher, not run on the calling thread.
        TaskDispatcher.dispatch(new v(16, this, args, false));
    }
}
