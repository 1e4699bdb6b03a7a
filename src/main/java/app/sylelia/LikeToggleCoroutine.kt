package app.sylelia

private suspend fun SyleliaRepository.toggleLike(liked: Boolean, contentId: String) {
    // liked means already liked, so the like is removed. Otherwise it is added. No result comes
    // back.
    if (liked)
        absoluteApi.fireAndForget(
            "SyleLiaPageRepository"
        ) { deleteFromLike(contentId) }
    else
        absoluteApi.fireAndForget(
            "SyleLiaPageRepository"
        ) { addToLike(contentId) }
}
