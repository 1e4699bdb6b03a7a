/*
 * Toggles a favourite by sending the add or delete request on the Default dispatcher. On Success
 * it logs an analytics event, and afterwards it flips the toggle's favourite state.
 */
package app.mylist.channels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun favoriteToggleContinuation(toggle: MyListToggle, id: String) {
        val previous = toggle.isFavorite
        val eventName = toggle.eventName
        val repository = toggle.repository
        val onSuccess: suspend () -> Unit = {
            trackEventContinuation(previous, eventName, repository) {}
        }
        withContext(Dispatchers.Default) {
            myListUpdateContinuation(previous, id, repository, onSuccess)
        }
        // Runs whether or not a Success arrived, and it negates isFavorite as read now, not
        // previous.
        toggle.favoriteState.value = !toggle.isFavorite
    }
