/*
 * Resolves a channel, title, first episode or super cover page from an id or url through four API
 * wrappers and publishes the result in LiveData holders. UrlNavigationJob and the view model's
 * jobs call these suspend methods inside Dispatchers.IO, so each result is published with
 * postValue rather than set directly. Each request is tagged "PushRepository" and read with
 * successOrNull, so a failed call publishes nothing. The public holders are the same objects as
 * the private ones, which ContentViewModel re-exposes and clears after use.
 */
package app.push

import androidx.lifecycle.MutableLiveData
import content.Section
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.midedex.api.ApiWrapper
import no.midedex.api.ChannelApi
import no.midedex.api.ClientApi
import no.midedex.api.ContentSearchApi
import no.midedex.api.TitleApi
import no.midedex.api.successOrNull
import no.midedex.api.models.epg.ITVChannel
import no.midedex.api.models.epg.TVChannelShallow
import no.midedex.api.models.series.Season
import no.midedex.api.models.series.Series
import no.midedex.api.models.supercoverpage.SyleLiaPage
import no.midedex.api.models.title.Title
import timber.log.Timber

class ContentManager(
    val apiWrapper: ApiWrapper<ChannelApi>,
    private val seriesApi: ApiWrapper<ClientApi>,
    private val syleLiaApi: ApiWrapper<ContentSearchApi>,
    private val titleApi: ApiWrapper<TitleApi>
) {

    private val mutableTitle = MutableLiveData<Title>()
    val title: MutableLiveData<Title> = mutableTitle

    private val mutableSeries = MutableLiveData<Series>()
    val series: MutableLiveData<Series> = mutableSeries

    private val mutableSeason = MutableLiveData<Season>()
    val season: MutableLiveData<Season> = mutableSeason

    private val mutablePageKey = MutableLiveData<String>()
    val pageKey: MutableLiveData<String> = mutablePageKey

    private val mutableSyleLiaPage = MutableLiveData<SyleLiaPage>()
    val syleLiaPage: MutableLiveData<SyleLiaPage> = mutableSyleLiaPage

    private val mutableEpisode = MutableLiveData<Title>()
    val episode: MutableLiveData<Title> = mutableEpisode

    private val mutableLoadedTitle = MutableLiveData<Title>()
    val loadedTitle: MutableLiveData<Title> = mutableLoadedTitle

    private val mutableChannel = MutableLiveData<ITVChannel>()
    val channel: MutableLiveData<ITVChannel> = mutableChannel

    // MainActivity's intent routing: a newsletter url ("news"), a search term (voice search,
    // "term") and the section a "featureParam" names.
    val news = MutableLiveData<String>()
    val searchQuery = MutableLiveData<String>()
    val selectedSection = MutableLiveData<Section>()

    val seriesPathPattern = Regex("/(watch/(vod|live)|se/(samling|serie|kanal|program))")
    /**
     * Matches from the first '?' to the end, so "abc?x=1" becomes "abc".
     */
    val queryStripPattern = Regex("\\?.*")


    suspend fun loadSeries(idOrUrl: String) {
        // A non-numeric input is looked up with whitespace removed and lowercased. A numeric one is keyed by its Int
        // form, so "007" becomes "7".
        val id = idOrUrl.toIntOrNull()
        if (id == null) {
            val name = idOrUrl.replace("\\s".toRegex(), "").lowercase()
            withContext(Dispatchers.IO) { loadChannel({ it.serviceName.replace("\\s".toRegex(), "").lowercase() == name }, idOrUrl) }
        } else {
            val intId = id.toInt()
            // The key only labels the log entry when no channel matches.
            val key = intId.toString()
            withContext(Dispatchers.IO) { loadChannel({ it.channelId == intId }, key) }
        }
    }

    /**
     * The first channel of the channel list the filter matches; the key is logged when none does.
     */
    suspend fun loadChannel(filter: (TVChannelShallow) -> Boolean, key: String) {
        // A failed request and an empty or unmatched list both leave channel null and end in the
        // log.
        val channel = apiWrapper.getList("PushRepository") { getChannels() }.successOrNull()?.firstOrNull(filter)
        if (channel != null) mutableChannel.postValue(channel) else Timber.d("Channel not found: $key")
    }

    suspend fun loadFirstEpisode(idOrUrl: String) {
        // Takes the first episode of the first season; a missing or empty seasons or episodes list
        // posts nothing, and the episode goes to title.
        seriesApi
            .get("PushRepository") { getSeries(idOrUrl) }
            .successOrNull()
            ?.seasons
            ?.firstOrNull()
            ?.episodes
            ?.firstOrNull()
            ?.run(mutableTitle::postValue)
    }

    suspend fun checkSyleLia(url: String) {
        // The page itself is not kept: only the url is posted as pageKey, and only when the
        // request yields a result.
        syleLiaApi
            .get("PushRepository") { getSyleLiaPage(url) }
            .successOrNull()
            ?.run { mutablePageKey.postValue(url) }
    }


    suspend fun loadEpisode(idOrUrl: String) {
        // toIntOrNull also rejects numbers beyond Int range, so no request is made for them.
        val id = idOrUrl.toIntOrNull()
        if (id == null) {
            Timber.i("Could not parse $idOrUrl to int.")
            return
        }

        val title =
            titleApi.get("PushRepository") { getTitle(id.toInt()) }.successOrNull()

        if (title != null) {
            mutableTitle.postValue(title)
        } else {
            Timber.i("Could not parse $idOrUrl to int.")
        }
    }
}
