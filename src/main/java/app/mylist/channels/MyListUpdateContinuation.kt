/*
 * Sends the my-list change for id through the repository's request store: a delete when isFavorite
 * is true, an add otherwise. It calls onSuccess for each Success status the resulting flow emits.
 */
package app.mylist.channels

import no.midedex.api.RequestStatus

suspend fun myListUpdateContinuation(
        isFavorite: Boolean,
        id: String,
        repository: MyListRepository,
        onSuccess: suspend () -> Unit,
    ) {
        if (isFavorite) {
            repository.requestStore.delete("MyListRepository") { deleteFromMyListContinuation(this, id) }
        } else {
            repository.requestStore.post("MyListRepository") { addToMyListContinuation(this, id) }
        }.collect { status -> if (status is RequestStatus.Success) onSuccess() }
    }
