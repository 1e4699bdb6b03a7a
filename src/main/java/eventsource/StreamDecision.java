/*
 * Two-way choice between continuing with a stream and shutting it down.
 */
package eventsource;

public enum StreamDecision {
    PROCEED,
    SHUTDOWN
}
