/*
 * Choices a watch prompt reports to its callback.
 */
package ui.compose.content;

public enum WatchPromptAction {
    WATCH_FROM_LIVE,
    WATCH_FROM_START,
    CANCEL,
    DO_NOT_SHOW_AGAIN
}
