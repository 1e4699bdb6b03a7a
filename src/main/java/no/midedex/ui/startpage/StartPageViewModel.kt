/*
 * Backs a start page by holding the page list, the active page, the selected page and whether the
 * page selector is expanded, all as observable state. switchPage asks shouldRefetchPage whether a
 * load is needed. If so, it cancels the previous fetch and starts a new one on the IO dispatcher.
 * fetchSwimlanes first emits an empty placeholder for every swimlane of a page. It then fills each
 * one from the title cache, or from the network after writing the response into that cache.
 * databaseLock serializes these cache writes with clearing the swimlane cache and removing
 * continue-watching titles.
 */
package no.midedex.ui.startpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.ContentLayoutApi
import no.midedex.api.IAuthenticator
import no.midedex.api.RequestStatus
import no.midedex.api.get
import no.midedex.api.getList
import no.midedex.api.models.page.Page
import no.midedex.api.models.page.PageShallow
import no.midedex.api.models.title.Title
import no.midedex.database.Database
import no.midedex.database.daos.CachedSwimlaneDao
import no.midedex.database.daos.CachedTitleDao
import no.midedex.database.entities.CachedSwimlane
import no.midedex.database.entities.CachedTitle
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider
import timber.log.Timber
import java.util.Date

class StartPageViewModel(
    private val contentLayoutApi: ApiWrapper<ContentLayoutApi>,
    private val absoluteApi: ApiWrapper<AbsoluteApi>,
    private val authenticator: IAuthenticator,
    db: Database,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : ViewModel() {

    private val cachedSwimlaneDao = db.cachedSwimlaneDao()
    private val cachedTitleDao = db.cachedTitleDao()

    /**
     * Shared by the cache write in fetchSwimlanes, clearSwimlaneCache and
     * deleteTitleFromContinueWatching, so a clear or delete cannot run in the middle of replacing
     * a swimlane's titles.
     */
    private val databaseLock = Mutex()

    /**
     * Starts as a plain Job so that cancel, isActive and join can be called before any fetch has
     * run; each refetch replaces it.
     */
    private var fetchJob: Job = Job()

    /**
     * Snapshot of the login state taken at the last switchPage call; comparing it with the
     * authenticator's current answer shows whether the user logged in or out since then.
     */
    private var isAuthenticated = authenticator.isAuthenticated()

    private val _pages: MutableLiveData<RequestStatus<List<PageShallow>>> =
        MutableLiveData(RequestStatus.Initial)
    val pages: LiveData<RequestStatus<List<PageShallow>>> = _pages

    private val _activePage: MutableLiveData<RequestStatus<Page>> =
        MutableLiveData(RequestStatus.Initial)
    val activePage: LiveData<RequestStatus<Page>> = _activePage

    private val _selectedPage: MutableLiveData<PageShallow> = MutableLiveData()
    val selectedPage: LiveData<PageShallow> = _selectedPage

    private val _selectorExpanded: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val selectorExpanded: StateFlow<Boolean> = _selectorExpanded

    private val _pageChanged = MutableLiveData(false)
    val pageChanged: LiveData<Boolean> = _pageChanged

    fun switchPage(pageShallow: PageShallow, forceRefresh: Boolean = false) {
        val shouldRefetch = shouldRefetchPage(activePage.value, pageShallow, forceRefresh)
        Timber.d(
            "Switch page from ${selectedPage.value?.id} to ${pageShallow.id} - update: $shouldRefetch"
        )

        // Set if the selected page or the authentication state has changed
        _pageChanged.value = (
            selectedPage.value?.id != null && selectedPage.value?.id != pageShallow.id
            ) ||
            isAuthenticated != authenticator.isAuthenticated()

        if (shouldRefetch) {
            // Cancels any fetch still running so that an older page request stops before the new
            // one is started.
            fetchJob.cancel()
            viewModelScope.launch {
                if (fetchJob.isActive) {
                    fetchJob.join()
                }
                // Runs on the IO dispatcher, so the selected page is set with postValue rather
                // than by assigning value; the get helper is given _activePage as the target for
                // the request status.
                fetchJob = viewModelScope.launch(dispatcherProvider.io()) {
                    _selectedPage.postValue(pageShallow)
                    absoluteApi.get(_activePage) { getPage(pageShallow.link) }
                }
            }
        }
        // Must run after both the refetch decision and the pageChanged check, because both compare
        // against the old snapshot.
        isAuthenticated = authenticator.isAuthenticated()
    }

    // Refetch unless the active page is already loaded for this page with unchanged
    // authentication state, or when a refresh is forced
    fun shouldRefetchPage(
        currentActivePageRequest: RequestStatus<Page>?,
        pageShallow: PageShallow,
        forceRefresh: Boolean
    ): Boolean {
        // Example: if the active status is Success for page id "a", the request is for "a", login
        // is unchanged and no refresh is forced, the result is false; with an Initial status, or a
        // request for page "b", it is true.
        return (
            currentActivePageRequest !is RequestStatus.Success ||
                currentActivePageRequest.data.id != pageShallow.id ||
                isAuthenticated != authenticator.isAuthenticated() ||
                forceRefresh
            )
    }

    fun reFetchPage() {
        // LiveData.value cannot be smart-cast, hence the explicit casts below.
        if (pages.value is RequestStatus.Success && activePage.value is RequestStatus.Success) {
            val activePageShallow = (pages.value as RequestStatus.Success<List<PageShallow>>)
                .data.find { it.id == (activePage.value as RequestStatus.Success<Page>).data.id }
            // The active page may be missing from the list, or either request may not have
            // succeeded; in those cases the whole page list is fetched again instead of
            // force-refreshing one page.
            if (activePageShallow != null) {
                switchPage(activePageShallow, true)

                return
            }
        }
        fetchPages()
    }

    fun fetchPages() = viewModelScope.launch(dispatcherProvider.io()) {
        contentLayoutApi.getList(_pages) { getPages() }
    }

    fun toggleExpandedSelector() = setExpanded(!selectorExpanded.value)

    fun hideExpandedSelector() = setExpanded(false)

    /**
     * Writes the StateFlow from viewModelScope; a StateFlow does not re-emit a value equal to the
     * current one, so repeated hides cause no extra emission.
     */
    private fun setExpanded(expanded: Boolean) = viewModelScope.launch {
        _selectorExpanded.value = expanded
    }

    fun fetchSwimlanes(page: Page): Flow<PageItem> = channelFlow {

        // Starts a child coroutine in the channelFlow scope that watches the cached titles of one
        // swimlane. Each distinct list is sent as Success, so later cache changes, such as a
        // deleted continue-watching title, also reach the collector.
        fun createTitleFlow(placeholder: PageRow.Placeholder) {
            launch {
                cachedTitleDao.getFlow(placeholder.id)
                    .flowOn(dispatcherProvider.io())
                    .distinctUntilChanged()
                    .collect {
                        send(
                            PageItem(
                                placeholder,
                                RequestStatus.Success(it.map { cachedTitle -> cachedTitle.toTitle() })
                            )
                        )
                    }
            }
        }

        val swimlanes = page.swimlanes
            .map { swimlane ->
                PageRow.Placeholder(
                    swimlane.id,
                    swimlane.name,
                    swimlane.type,
                    swimlane.style,
                    swimlane.lastUpdatedUtc,
                    swimlane.link
                )
            }
        // Every row is first sent as Initial, in page order, before any swimlane is loaded, so the
        // caller knows all rows up front.
        swimlanes.forEach {
            send(PageItem(it, RequestStatus.Initial))
        }

        swimlanes.forEach { swimlane ->
            val cachedSwimlane = cachedSwimlaneDao.get(swimlane.id)
            // The cache is used only when a cached row exists and the page's lastUpdatedUtc is not
            // newer than the cached one.
            if (cachedSwimlane != null &&
                shouldGetFromCache(swimlane.lastUpdatedUtc, cachedSwimlane.lastUpdatedUtc)
            ) {
                createTitleFlow(swimlane)
            } else {
                // Swimlanes are resolved one after another. Statuses other than Success are
                // forwarded as they are. A Success is written to the cache and then shown through
                // the same cache-backed flow as the cached path.
                absoluteApi.getList { getSwimlaneTitles(swimlane.link) }
                    .flowOn(dispatcherProvider.io())
                    .collect {
                        if (it !is RequestStatus.Success) {
                            send(PageItem(swimlane, it))
                            return@collect
                        }

                        databaseLock.withLock {
                            cachedSwimlaneDao.updateCachedSwimlane(asCachedSwimlane(swimlane))
                            val cachedTitles =
                                toCachedTitles(it.data, asCachedSwimlane(swimlane))
                                    .distinctBy { cachedTitle -> cachedTitle.id }
                            cachedTitleDao.updateCachedTitlesForSwimlane(
                                swimlane.id,
                                cachedTitles
                            )
                        }
                        createTitleFlow(swimlane)
                    }
            }
        }

        // Keeps the channel open so the title flows keep emitting until the collector cancels.
        awaitClose()
    }

    fun clearSwimlaneCache() = viewModelScope.launch {
        databaseLock.withLock {
            cachedSwimlaneDao.clear()
        }
    }

    fun deleteTitleFromContinueWatching(title: Title) = viewModelScope.launch {
        databaseLock.withLock {
            cachedTitleDao.deleteTitleFromContinueWatching(title.id)
        }
    }

    /**
     * Equal dates count as fresh. A page time of 10:00 against a cached 10:00 gives true, so the
     * cache is used; 10:05 against 10:00 gives false, so the titles are fetched again.
     */
    internal fun shouldGetFromCache(newDate: Date, oldDate: Date): Boolean {
        return newDate <= oldDate
    }

    /**
     * The stored lastUpdatedUtc is the page's value for the swimlane, which is what
     * shouldGetFromCache compares with the next time this swimlane is loaded.
     */
    internal fun asCachedSwimlane(placeholder: PageRow.Placeholder): CachedSwimlane {
        return CachedSwimlane(
            id = placeholder.id,
            name = placeholder.name,
            type = placeholder.type,
            style = placeholder.style,
            lastUpdatedUtc = placeholder.lastUpdatedUtc,
            link = placeholder.link
        )
    }

    internal fun toCachedTitles(titles: List<Title>, cachedSwimlane: CachedSwimlane): List<CachedTitle> {
        // The first argument is the title's position in the list received from the server. The
        // duration in seconds is narrowed to Int, only the first genre is kept, and missing series
        // fields or genres become empty strings.
        val cachedTitles = titles.mapIndexed { index, title ->
            CachedTitle(
                index,
                cachedSwimlane.id,
                title.id,
                title.name,
                title.originalTitle,
                title.imagePackUri,
                title.description,
                title.duration.seconds.toInt(),
                title.originChannel?.serviceName,
                title.originChannel?._links?.logopack?.href,
                title.originChannel?.channelId,
                title.originChannel?.logoUrl,
                title.originChannel?.logoUrlSvg,
                title.originChannel?.logoUrlSvgSquare,
                title.seriesId ?: "",
                title._links.series?.href ?: "",
                title.seriesName ?: "",
                title.seriesDescription,
                title.availableEpisodes,
                title.availableSeasons,
                title.broadcastedTime,
                title.subscription,
                title._links.details?.href,
                title.titleType,
                title.productionYear,
                title.price,
                title._links.wish?.href,
                title._links.excludeFromContinueWatching?.href,
                title.isInMyList,
                title.genres.firstOrNull() ?: "",
                title.ageLimit,
                title.progressPercent,
                title.imdbRating,
                title.rented,
                title.rentedTo,
                title.rentedActive
            )
        }

        // Keeps the first CachedTitle for each id and drops later ones. For example, entries with
        // ids 1, 2, 1 become 1, 2.
        return cachedTitles.distinctBy { it.id }
    }

    /**
     * Emitted several times for the same swimlane as its titlesRequest moves from Initial to a
     * later status.
     */
    data class PageItem(val placeholder: PageRow.Placeholder, val titlesRequest: RequestStatus<List<Title>>)
}
