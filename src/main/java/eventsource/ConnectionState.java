/*
 * States of a stream connection; ordinal() follows the declared order, with RAW first and SHUTDOWN
 * last.
 */
package eventsource;

public enum ConnectionState {
    RAW,
    CONNECTING,
    OPEN,
    CLOSED,
    SHUTDOWN
}
