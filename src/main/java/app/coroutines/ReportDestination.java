/*
 * Defines three fixed report destinations; StateMachineContinuation keeps one of them as its
 * current step.
 */
package app.coroutines;

public enum ReportDestination {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI
}
