/*
 * Thread factory that lets a delegate build each thread, then names it from a prefix, the event
 * source's name and a shared counter, and marks it daemon.
 */
package eventsource;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class DaemonThreadFactory implements ThreadFactory {
    public final EventSource source;
    public final ThreadFactory delegate;
    public final String prefix;
    public final AtomicLong counter;

    public DaemonThreadFactory(EventSource eventSource, ThreadFactory threadFactory, String namePrefix, AtomicLong atomicLong) {
        this.source = eventSource;
        this.delegate = threadFactory;
        this.prefix = namePrefix;
        this.counter = atomicLong;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        EventSource eventSource = this.source;
        Thread newThread = this.delegate.newThread(runnable);
        Locale locale = Locale.ROOT;
        // getAndIncrement keeps numbers unique across threads and across factories sharing the
        // AtomicLong: prefix worker, source feed and counter 0 give worker-[feed]-0, then
        // worker-[feed]-1.
        long andIncrement = this.counter.getAndIncrement();

        newThread.setName(this.prefix + "-[" + eventSource.name + "]-" + andIncrement);
        // Daemon threads do not keep the JVM alive once all non-daemon threads have finished.
        newThread.setDaemon(true);
        return newThread;
    }
}
