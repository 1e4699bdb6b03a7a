/*
 * Logs a content event for channelId to the repository's firebase tracker, with code 4 when
 * isFavorite is true and 1 otherwise, then calls onDone.
 */
package app.mylist.channels

import app.analytics2.ContentEvent

suspend fun setFavoriteContinuation(
        isFavorite: Boolean,
        channelId: Int?,
        repository: MyListRepository,
        onDone: suspend () -> Unit,
    ) {
        val event = if (isFavorite) ContentEvent(channelId, 4) else ContentEvent(channelId, 1)
        repository.firebaseTracker.logEvent(event)
        onDone()
    }
