/*
 * Release channels: one stable and two unstable tracks, with ordinals following this declared
 * order.
 */
package channel;

public enum ReleaseChannel {
    STABLE,
    FIR_UNSTABLE,
    IR_UNSTABLE
}
