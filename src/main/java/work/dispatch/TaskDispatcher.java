/*
 * Dispatcher implementation that stores the executor, event store, work scheduler, clock and guard
 * passed to its constructor in final fields. It adds no behaviour beyond holding them.
 */
package work.dispatch;

import guard.Guard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import runtime.RuntimeCore;

import scheduling.WorkScheduler;

import store.EventStore;

import time.Clock;

public final class TaskDispatcher implements Dispatcher {
    /**
     * The logger is named after RuntimeCore's class rather than this one, so its records appear
     * under that name.
     */
    public static final Logger LOGGER = Logger.getLogger(RuntimeCore.class.getName());
    public final Executor executor;
    public final EventStore eventStore;
    public final WorkScheduler scheduler;
    public final Clock clock;
    public final Guard guard;

    public TaskDispatcher(Executor executor, EventStore eventStore, WorkScheduler scheduler, Clock clock, Guard guard) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        this.clock = clock;
        this.guard = guard;
    }
}
