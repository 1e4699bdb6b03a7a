/*
 * Two retention levels, SOURCE and BINARY, with no fields or behaviour.
 */
package app.annotation;

public enum Retention {
    SOURCE,
    BINARY
}
