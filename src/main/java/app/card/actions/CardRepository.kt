/*
 * Gives card actions their API and persistence calls: reading a title's
 * exclude-from-continue-watching link, and running the my-list or favorite-channel update on
 * Dispatchers.IO.
 */
package app.card.actions

import app.analytics.AnalyticsTracker
import no.midedex.api.AbsoluteApi
import no.midedex.utils.DefaultDispatcherProvider
import app.mylist.channels.MyListRepository
import app.repository.SwimlaneRepository
import app.time.CoroutineScopeProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.midedex.api.ApiWrapper
import no.midedex.api.successOrNull
import no.midedex.api.models.card.Card
import no.midedex.api.models.title.Title

class CardRepository (
    val api: ApiWrapper<AbsoluteApi>,
    val store: AnalyticsTracker,
    val scope: SwimlaneRepository,
    val dispatcher: MyListRepository,
) {
    val lock: CoroutineScopeProvider = DefaultDispatcherProvider()

    suspend fun fetchExcludeFromContinueWatchingHref(id: String): String? {
        val response = api.get("LongClickRepository", FetchDetailsCoroutine(id))
        // Null when successOrNull yields null or the title lacks links or that link.
        return response.successOrNull<Title>()?._links?.excludeFromContinueWatching?.href
    }

    suspend fun updateCard(card: Card, addedToMyList: Boolean, isFavoriteChannel: Boolean) {
        // MyListToggleCoroutine takes isFavoriteChannel before addedToMyList, the reverse of this
        // method's parameters, and any exception it throws reaches the caller.
        withContext(Dispatchers.IO, MyListToggleCoroutine(card, isFavoriteChannel, this, addedToMyList))
    }
}
