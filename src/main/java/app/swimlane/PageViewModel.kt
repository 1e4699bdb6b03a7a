/*
 * Tracks which page source is selected (a link, a page, a filter or a slug) and starts page loads
 * on viewModelScope. Each select or switch method first computes the shared shouldUpdate flag and
 * then loads, so the flag decides whether any network work happens. The page status is held in a
 * Compose state, and each swimlane's status sits in a snapshot map keyed by swimlane id, so UI
 * readers recompose as values change. initSwimlaneStatuses consumes the flag, so later loads are
 * skipped until a new selection, a reload or reset sets it again.
 */
package app.swimlane

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.repository.SwimlaneRepository
import app.repository.PageLoader
import app.repository.StandardPageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import no.midedex.api.IAuthenticator
import no.midedex.api.RequestStatus
import no.midedex.api.models.card.Card
import no.midedex.api.models.filterMenu.FilterMenu
import no.midedex.api.models.page.Page
import no.midedex.api.models.page.PageShallow
import no.midedex.api.models.swimlane.SwimlaneShallow

class PageViewModel(private val repository: SwimlaneRepository, private val authenticator: IAuthenticator) :
    ViewModel() {
    /**
     * The last selection, which reload replays; it is null until the first selection, and while it
     * is null reload does nothing.
     */
    private var state: PageSelection? = null
    /**
     * Starts as a bare Job so the first restartLoad can cancel it without a null check; every
     * restart replaces it.
     */
    private var loadJob: Job = Job()
    /**
     * reset cancels every job in this map and then empties it.
     */
    private val swimlaneJobs: MutableMap<String, Job> = mutableMapOf()
    /**
     * The login state seen at the last same-page or default-filter comparison; both comparisons
     * overwrite it after reading.
     */
    private var wasAuthenticated = authenticator.isAuthenticated()

    private val requestStatus: MutableState<RequestStatus<*>> =
        mutableStateOf(RequestStatus.Initial)

    /**
     * Set by every selection, read by restartLoad, and cleared by initSwimlaneStatuses.
     */
    private var shouldUpdate = true
    @JvmField
    val swimlaneStatuses = mutableStateMapOf<String, RequestStatus<*>>()

    /**
     * Forces the next load and puts the page status back to Initial, but keeps state, so reload
     * still knows what to replay.
     */
    fun reset() {
        shouldUpdate = true
        setRequestStatus(RequestStatus.Initial)

        for ((id, job) in swimlaneJobs) {
            Logger.debugMessage("Canceling job for swimlane $id")
            job.cancel()
        }
        swimlaneJobs.clear()
    }

    /**
     * When no update is due, this returns early and leaves the running load alone; otherwise the
     * previous load is cancelled first, so at most one load started here runs at a time.
     */
    private fun restartLoad(link: String) {
        if (!shouldUpdate) return
        loadJob.cancel()
        loadJob = viewModelScope.launch {
            loadPage(link)
        }
    }

    /** The page at [link] (absolute API); its statuses reach requestStatus through FilterMenuCallback. */
    private suspend fun loadPage(link: String) {
        repository.PageLoader(FilterMenuCallback(this, 2), link)
    }

    /** The page with slug [id] (content-layout API). */
    private suspend fun loadById(id: String) {
        repository.StandardPageLoader(FilterMenuCallback(this, 3), id)
    }

    fun selectLink(link: String, forceUpdate: Boolean) {
        // The same link is skipped unless forced, for example selecting "a" twice without force; a
        // previous selection of another kind makes the cast null, which always counts as a change.
        shouldUpdate = forceUpdate || (state as? LinkSelected)?.link != link
        state = LinkSelected(link)
        restartLoad(link)
    }

    fun selectId(id: String, forceUpdate: Boolean) {
        // An empty slug never loads, even when forced, but it still replaces state.
        shouldUpdate = if (id.isEmpty()) {
            false
        } else forceUpdate || (state as? IdSelected)?.id != id

        state = IdSelected(id)

        // This launches directly rather than through restartLoad, so a running load is not
        // cancelled.
        if (shouldUpdate) {
            viewModelScope.launch {
                loadById(id)
            }
        }
    }

    /** False while the page showing this view model is paused (CollectionPage.onPause). */
    private var active = true

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun getRequestStatus(): RequestStatus<*> {
        return requestStatus.value
    }

    fun setRequestStatus(status: RequestStatus<*>) {
        requestStatus.value = status
    }

    // Same page as the loaded one only needs an update when the login state changed.
    private fun shouldUpdateFor(requestStatus: RequestStatus<*>, item: PageShallow): Boolean {
        var shouldUpdate = true
        // Only a successful status for the same page id can skip the update; any other status or a
        // different page reloads.
        if (requestStatus is RequestStatus.Success<*> && (requestStatus.data as Page).id == item.id) {
            val authChanged = wasAuthenticated != authenticator.isAuthenticated()
            // The login state is refreshed even when unchanged, so one login change triggers just
            // one reload.
            wasAuthenticated = authenticator.isAuthenticated()
            if (!authChanged) {
                shouldUpdate = false
            }
        }
        return shouldUpdate
    }

    fun switchPage(item: PageShallow, forceUpdate: Boolean) {
        // When forced, shouldUpdateFor is short-circuited, so wasAuthenticated is not refreshed.
        shouldUpdate = forceUpdate || shouldUpdateFor(getRequestStatus(), item)
        Logger.debugMessage("Switch page from ${state?.describeHelper()} to ${item.id} - update: $shouldUpdate")
        state = PageSelected(item)
        restartLoad(item.link)
    }

    fun switchFilter(item: FilterMenu, forceUpdate: Boolean) {
        var update = true
        if (!forceUpdate) {
            val request = getRequestStatus()
            if (request is RequestStatus.Success<*>) {
                val currentPage = request.data as Page
                // Switching to the loaded page's default-selected filter is skipped unless the
                // login state changed; any other filter, or a status that is not a success,
                // reloads.
                val firstPageLink =
                    currentPage.filterMenus?.firstOrNull { it.isDefaultSelected }?.link
                val isFirstItem = firstPageLink == item.link
                if (isFirstItem) {
                    val authChanged = wasAuthenticated != authenticator.isAuthenticated()
                    wasAuthenticated = authenticator.isAuthenticated()
                    if (!authChanged) {
                        update = false
                    }
                }
            }
        }
        shouldUpdate = update
        Logger.debugMessage("Switch filter from ${state?.describeHelper()} to ${item.title} - update: $shouldUpdate")
        state = FilterSelected(item)
        restartLoad(item.link)
    }

    /**
     * The first call after an update seeds every id with Initial and clears the flag; later calls
     * return early. With duplicate ids the map keeps a single entry.
     */
    fun initSwimlaneStatuses(items: List<SwimlaneShallow>) {
        if (!shouldUpdate) return
        shouldUpdate = false
        swimlaneStatuses.clear()
        swimlaneStatuses.putAll(items.associate { it.id to RequestStatus.Initial })
    }

    /** The status of [item]'s assets; Initial until its load starts. */
    fun requestStatus(item: SwimlaneShallow): RequestStatus<*> = swimlaneStatuses[item.id] ?: RequestStatus.Initial

    /**
     * Menu swimlanes come from the secondary API and the others from sendSwimlane; both flows run
     * on IO. Each emitted status overwrites this swimlane's entry, and the call suspends until the
     * flow completes.
     */
    suspend fun loadSwimlane(item: SwimlaneShallow) {
        val flow = if (item.isMenu()) {
            val url = item.link
            repository.secondaryApi.getList("PageRepository") { getSwimlaneMenu(url) }.flowOn(Dispatchers.IO)
        } else {
            channelFlow<RequestStatus<List<Card>>> { repository.sendSwimlane(this, item) }.flowOn(Dispatchers.IO)
        }

        flow.collect { status ->
            swimlaneStatuses[item.id] = status
        }
    }

    /**
     * Replays the current selection through its own method, so the usual skip rules still apply
     * unless forceUpdate is set.
     */
    fun reload(forceUpdate: Boolean) {
        when (val s = state) {
            is PageSelected -> switchPage(s.page, forceUpdate)
            is FilterSelected -> switchFilter(s.filterMenu, forceUpdate)
            is LinkSelected -> selectLink(s.link, forceUpdate)
            is IdSelected -> selectId(s.id, forceUpdate)
            else -> { /* no-op */
            }
        }
    }
}
