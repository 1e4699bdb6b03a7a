/*
 * Two ways a callable can be invoked: by name or by position.
 */
package app.injection;

public enum CallMode {
    CALL_BY_NAME,
    POSITIONAL_CALL
}
