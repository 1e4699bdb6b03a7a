/*
 * Flips a content item's like state: a liked item is removed from likes, otherwise it is added.
 */
package app.sylelia

internal suspend fun SyleliaRepository.toggleLike(liked: Boolean, contentId: String) {
    // Both branches go through fireAndForget with the same tag, so only the chosen call differs.
    if (liked)
        api.fireAndForget(
            "SyleLiaPageRepository"
        ) { deleteFromLike(contentId) }
    else
        api.fireAndForget(
            "SyleLiaPageRepository"
        ) { addToLike(contentId) }
}
