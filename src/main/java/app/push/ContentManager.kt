package app.push

import androidx.lifecycle.Y_2
import app.common.DefaultFactory
import app.compose.content.ChannelFilterLambda
import app.events.EventBus
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore
import com.google.firebase.messaging.FirebaseMessaging
import no.midedex.api.ApiWrapper
import no.midedex.api.successOrNull
import no.midedex.api.models.series.Season
import no.midedex.api.models.series.Series
import no.midedex.api.models.supercoverpage.SyleLiaPage
import no.midedex.api.models.title.Title

/**
 * The public holders below are the same objects as their private counterparts, so every write
 * through the private name reaches observers of the public one.
 */
class ContentManager(
    val apiWrapper: ApiWrapper,
    private val seriesApi: ApiWrapper,
    private val syleLiaApi: ApiWrapper,
    private val titleApi: ApiWrapper
) {
    val eventBus: EventBus = DefaultFactory(19)

    private val mutableTitle = Y_2<Title>()
    val title: Y_2<Title> = mutableTitle

    private val mutableSeries = Y_2<Series>()
    val series: Y_2<Series> = mutableSeries

    private val mutableSeason = Y_2<Season>()
    val season: Y_2<Season> = mutableSeason

    private val mutablePageKey = Y_2<String>()
    val pageKey: Y_2<String> = mutablePageKey

    private val mutableSyleLiaPage = Y_2<SyleLiaPage>()
    val syleLiaPage: Y_2<SyleLiaPage> = mutableSyleLiaPage

    private val mutableEpisode = Y_2<Title>()
    val episode: Y_2<Title> = mutableEpisode

    private val mutableLoadedTitle = Y_2<Title>()
    val loadedTitle: Y_2<Title> = mutableLoadedTitle

    /**
     * Matched with find(), so the path may sit anywhere in the string, e.g. "/se/serie/42?x=1"
     * matches.
     */
    val seriesPathPattern = E9.e_2("/(watch/(vod|live)|se/(samling|serie|kanal|program))")
    val queryStripPattern = E9.e_2("\\?.*")


    suspend fun loadSeries(idOrUrl: String) {
        // A non-numeric input is looked up by its raw string. A numeric one is keyed by its Int
        // form, so "007" becomes "7".
        val id = E9.m_2.g0(idOrUrl)
        if (id == null) {
            G9.C_2.G(G9.K_2.b, ContentLookupTask(this, ChannelFilterLambda(idOrUrl, 2), idOrUrl, null))
        } else {
            val intId = id.toInt()
            val key = intId.toString()
            G9.C_2.G(G9.K_2.b, ContentLookupTask(this, IdLookup(intId), key, null))
        }
    }

    /**
     * The result goes to title, not episode. An unsuccessful response, a null list or a null pick
     * at either step writes nothing.
     */
    suspend fun loadFirstEpisode(idOrUrl: String) {
        seriesApi
            .get("PushRepository", PackedValue(idOrUrl, null))
            .successOrNull()
            ?.seasons
            ?.let { f8.p_2.v0(it) }
            ?.episodes
            ?.let { f8.p_2.v0(it) }
            ?.run(mutableTitle::l)
    }

    /**
     * Only success matters: the page key becomes the url itself and the response body is ignored.
     */
    suspend fun checkSyleLia(url: String) {
        syleLiaApi
            .get("PushRepository", PackedValue2(url, null))
            .successOrNull()
            ?.run { mutablePageKey.l(url) }
    }


    /**
     * No request is made for an unparsable id.
     */
    suspend fun loadEpisode(idOrUrl: String) {
        val id = E9.m_2.g0(idOrUrl)
        if (id == null) {
            Vc.b_2.a.g("Could not parse $idOrUrl to int.")
            return
        }

        val title =
            titleApi.get("PushRepository", TitleFetcher(id.toInt(), null)).successOrNull()

        if (title != null) {
            mutableTitle.l(title)
        } else {
            Vc.b_2.a.g("Could not parse $idOrUrl to int.")
        }
    }

    companion object {
        // Requests the push token and hands it to the callback once the task succeeds.
        fun fetchPushToken(addOnSuccessListener: (String) -> Unit) {
            val messaging = synchronized(FirebaseMessaging::class.java) {
                FirebaseMessaging.getInstance(b6.f_2.c())
            }
            val tokenSource = t5.h()
            messaging.f.execute(D3.f_2(messaging, 6, tokenSource))
            tokenSource.a.j(androidx.media3.exoplayer.t_2(addOnSuccessListener, 16))
        }

        fun registerDevice(
            token: String?,
            userKey: String?,
            additionalParameters: Map<String, Any?>?
        ) {
            // A rejected token is only logged and no event is sent.
            if (!Z4.a_2.P(token)) {
                // userKey and additionalParameters are put even when null.
                val data = HashMap<String, Any?>().apply {
                    put("registerdevice", true)
                    put("devicetoken", token)
                    put("userkey", userKey)
                    put("additionalparameters", additionalParameters)
                }
                MobileCore.b(
                    Event.Builder(
                        "CampaignClassic Register Device",
                        "com.adobe.eventType.campaign",
                        "com.adobe.eventSource.requestContent"
                    ).b(data).a()
                )
            } else {
                j4.d_2.b(
                    "CampaignClassicExtension",
                    "CampaignClassic",
                    "Failed to register device for CampaignClassic (%s)",
                    "The provided token is null or empty"
                )
            }

        }
    }


}
