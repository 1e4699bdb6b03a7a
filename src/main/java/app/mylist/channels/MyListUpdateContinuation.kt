package app.mylist.channels

suspend fun myListUpdateContinuation(
        isFavorite: Boolean,
        id: String,
        repository: MyListRepository,
        onSuccess: suspend () -> Unit,
    ) {
        // isFavorite is the state before toggling: a favourite is removed, anything else added.
        if (isFavorite) {
            repository.requestStore.delete("MyListRepository") { deleteFromMyListContinuation(it, id) }
        } else {
            repository.requestStore.post("MyListRepository") { addToMyListContinuation(it, id) }
        }.collect(ForwardingCollector(onSuccess))
    }
