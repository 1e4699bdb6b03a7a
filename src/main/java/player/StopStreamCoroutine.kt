/*
 * Posts the given tracker's pending progress from a coroutine.
 */
package player

internal suspend fun stopStreamCoroutine(controller: ProgressTracker) =
    controller.postPendingProgress()
