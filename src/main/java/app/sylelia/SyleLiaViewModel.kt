/*
 * Holds a program page's screen state as Compose state: the request status, its content kind and
 * stacked content, list and rating flags, preference values and the selected season's episode
 * pages. Loaders call loadPreferences and then pass onSyleLiaPage as the callback through which
 * page statuses arrive. onSyleLiaPage derives the remaining page state from each accepted status.
 * Season episodes load through loadEpisodes, which clears the pages on a season change, and
 * loadNextSeasonPage picks the next page from those already loaded.
 */
package app.sylelia

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import no.midedex.api.IAuthenticator
import no.midedex.api.RequestStatus
import no.midedex.api.models.supercoverpage.PagedResponse
import no.midedex.api.models.supercoverpage.Season
import no.midedex.api.models.supercoverpage.Section
import no.midedex.api.models.supercoverpage.StackedContent
import no.midedex.api.models.supercoverpage.SyleLiaPage
import no.midedex.api.models.supercoverpage.ThumbRating
import no.midedex.api.successOrNull
import no.midedex.analytics.Analytics
import no.midedex.utils.preferenceStorage.PreferenceStorage
import no.midedex.utils.preferenceStorage.SettingsKeys

class SyleLiaViewModel(
    private val authenticator: IAuthenticator,
    val repository: SyleliaRepository,
    private val preferenceStorage: PreferenceStorage,
    val tracker: Analytics,
) : ViewModel() {

    /**
     * Holds the stored age limit that loadPreferences reads; canPlayTrailer compares it with the
     * content's age limit.
     */
    private val currentIndex = mutableIntStateOf(-1)
    val hasConsent = mutableStateOf(false)

    val requestStatus = mutableStateOf<RequestStatus<*>>(RequestStatus.Initial)

    private val contentType = mutableStateOf<ContentType?>(null)
    val stackedContent = mutableStateOf<StackedContent?>(null)

    fun getStackedContent() = stackedContent.value

    private val seasonList = mutableStateOf<List<Season>>(emptyList())
    val selectedSeason = mutableStateOf<Season?>(null)
    /** The cards (or menus) of the page's swimlane sections, by swimlane id; SwimlaneListLoader fills it. */
    val swimlaneItems = mutableStateOf<Map<String, Any?>>(emptyMap())
    /** The selected season's loaded episode pages (cards), by page number; FetchEpisodeCoroutine fills it. */
    private val episodePages = mutableStateOf<Map<Int, PagedResponse>>(emptyMap())
    /**
     * Assigning a value replaces the whole map held by episodePages, which makes loadedSeasonPages
     * recompute.
     */
    var _episodes: Map<Int, PagedResponse>
        get() = episodePages.value
        set(value) {
            episodePages.value = value
        }
    /**
     * Page numbers of the selected season's loaded episode pages, in ascending order.
     */
    private val loadedSeasonPages = derivedStateOf { episodePages.value.keys.sorted() }
    private val hasTrailers = derivedStateOf { !getStackedContent()?.metadata?.trailers.isNullOrEmpty() }
    private val isTrailerAvailable = derivedStateOf { canPlayTrailer() }
    private val hasSeasonEpisodes = derivedStateOf { seasonList.value.isNotEmpty() }
    private val sectionList = mutableStateOf(emptyList<Section>())
    val isInMyList = mutableStateOf<Boolean?>(false)
    val thumbRating = mutableStateOf(ThumbRating.Undefined)

    private val isLoading = mutableStateOf(false)

    private val dialogState = mutableStateOf(ScreenKind.PAGE)

    val shouldDisplayTv2Consent = mutableStateOf(false)
    private val isExpanded = mutableStateOf(false)

    /**
     * Switches between the page and the provider dialog only for an authenticated user; any other
     * screen kind goes back to PAGE, and calls while signed out change nothing.
     */
    fun toggleDialogState() {
        if (authenticator.isAuthenticated()) {
            dialogState.value = when (dialogState.value) {
                ScreenKind.PAGE -> ScreenKind.PROVIDER_DIALOG
                ScreenKind.PROVIDER_DIALOG -> ScreenKind.PAGE
                else -> ScreenKind.PAGE
            }
        }
    }

    /** Shows the loading state again while the page is asked for anew (after no connection). */
    fun retry() {
        requestStatus.value = RequestStatus.Loading
    }

    // A stored success is only replaced by a terminating status.
    internal fun onSyleLiaPage(status: RequestStatus<SyleLiaPage>) {
        // For example, with a Success stored, a later non-terminating status is dropped and every
        // field below keeps its value; before any success, every status is accepted.
        if (requestStatus.value !is RequestStatus.Success || status.terminatingStatus()) {
            requestStatus.value = status
            val page = (status as? RequestStatus.Success)?.data
            // When a page carries several kinds, the first match wins: single program or movie
            // before series, and series before episode; a status that is not a success clears the
            // kind to null.
            contentType.value = when {
                page == null -> null
                page.singleProgramOrMovie != null -> ContentType.SINGLE_PROGRAM_OR_MOVIE
                page.series != null -> ContentType.SERIES
                page.episode != null -> ContentType.EPISODE
                else -> null
            }
            stackedContent.value = page?.stackedContent()
            isInMyList.value = getStackedContent()?.userData?.isInMyList == true
            thumbRating.value = getStackedContent()?.userData?.thumbRating ?: ThumbRating.Undefined
        }
    }

    suspend fun fetchContent(id: String) =
        repository.fallbackApi.get("SyleLiaPageRepository") { getSyleLiaPage(id) }
            .flowOn(Dispatchers.Default)
            .successOrNull()

    suspend fun loadPreferences() {
        // Only the first emitted value of each preference is taken; trailers default to enabled
        // and the age limit to -1 when nothing is stored.
        hasConsent.value = preferenceStorage.get(SettingsKeys.trailersEnabledKey, true).first()
        currentIndex.intValue = preferenceStorage.get(SettingsKeys.ageLimitKey, -1).first()
    }

    // A stored age limit of -1 means no restriction.
    fun canPlayTrailer(): Boolean {
        // Only the first playable trailer counts; without one, or when its playUri is null, the
        // result is false.
        return getStackedContent()?.metadata?.trailers?.firstOrNull { it.isPlayable }?.playUri?.let {
            val maxAge = getStackedContent()?.metadata?.ageLimit
            // For example, a stored limit of 12 and a content limit of 15 gives 12 in 0..14, so
            // playing is refused; a stored -1 or 15 falls outside the range, so playing is
            // allowed.
            if (maxAge != null && currentIndex.intValue in 0..<maxAge) return false
            return true
        } ?: false
    }

    fun findSeason(predicate: (Season) -> Boolean): Season? {
        getStackedContent()?.sections?.forEach { section ->
            val season = section.series()?.seasons?.firstOrNull {
                predicate(it)
            }
            if (season != null) {
                return season
            }
        }
        return null
    }

    fun loadEpisodes(season: Season, page: Int?) = viewModelScope.launch {
        // Another season starts from an empty episode list.
        if (selectedSeason.value != season) _episodes = emptyMap()
        selectedSeason.value = season
        FetchEpisodeCoroutine(season, page, this@SyleLiaViewModel)()
    }

    // Episodes are paged 20 at a time.
    fun loadNextSeasonPage() {
        val item = selectedSeason.value ?: return
        // For example, with 45 episodes and pages 1 and 2 loaded, 45 > 40 gives page 3; with page
        // 3 loaded, 45 > 60 fails and nothing loads. With no pages loaded, the method returns
        // without loading.
        val page = loadedSeasonPages.value.lastOrNull()?.let {
            if (item.episodeCount > (it * 20)) {
                it + 1
            } else null
        } ?: return
        loadEpisodes(item, page)
    }

}
