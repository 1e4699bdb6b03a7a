/*
 * Lifecycle states of a worker; QueueWorker keeps draining only while ACTIVE.
 */
package app.work;

public enum WorkerState {
   NOT_STARTED,
   ACTIVE,
   PAUSED,
   SHUTDOWN
}
