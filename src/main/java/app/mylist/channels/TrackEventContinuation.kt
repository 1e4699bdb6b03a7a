/*
 * Logs a content event named eventName to the repository's firebase tracker, with code 6 when
 * isFavorite is true and 2 otherwise. It calls onDone after logging returns.
 */
package app.mylist.channels

import app.analytics2.ContentEvent

suspend fun trackEventContinuation(
        isFavorite: Boolean,
        eventName: String,
        repository: MyListRepository,
        onDone: suspend () -> Unit,
    ) {
        if (isFavorite) {
            repository.firebaseTracker.logEvent(ContentEvent(eventName, 6))
        } else {
            repository.firebaseTracker.logEvent(ContentEvent(eventName, 2))
        }
        onDone()
    }
