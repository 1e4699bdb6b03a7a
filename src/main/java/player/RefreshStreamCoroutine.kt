/*
 * Runs ProgressTracker's tracking routine for the given tracker.
 */
package player

internal suspend fun refreshStreamCoroutine(controller: ProgressTracker) = ProgressTracker.runTracking(controller)
