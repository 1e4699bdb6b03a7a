package no.midedex.app.startpage

import no.midedex.testing.Connected
import no.midedex.testing.ImmediateDispatchers
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.createApiMoshiInstance
import no.midedex.api.ContentLayoutApi
import no.midedex.api.IAuthenticator
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.dtoModels.page.DTOPage
import no.midedex.api.dtoModels.page.DTOPageShallow
import no.midedex.api.dtoModels.title.DTOTitle
import no.midedex.database.Database
import no.midedex.ui.startpage.StartPageViewModel
import no.midedex.utils.DispatcherProvider
import no.midedex.testing.fake

/**
 * The content service as the start page calls it: one page list, pages with swimlanes and the
 * titles of each swimlane, all from JSON as the service sends it. [titleRequests] records the
 * swimlane links asked for.
 */
class FakeStartPageContent {
    val titleRequests = mutableListOf<String>()
    var loggedIn = false

    private val moshi = createApiMoshiInstance()
    private val now = "2024-05-01T10:00:00Z"

    /** Swimlane id -> (style, number of titles). */
    val swimlanes = linkedMapOf("hero" to ("Hero" to 2), "films" to ("Standard" to 3), "live" to ("Live" to 0))

    private fun pageJson(id: String) = """{"id":"$id","lastUpdatedUtc":"$now","title":"Forside","slug":"start",
        "swimlanes":[${swimlanes.entries.joinToString(",") { (lane, value) ->
        """{"id":"$lane","name":"Lane $lane","type":"Default","style":"${value.first}","lastUpdatedUtc":"$now",
        "link":"https://content.example/swimlanes/$lane"}""" }}]}"""

    private fun titlesJson(lane: String) = (1..(swimlanes[lane]?.second ?: 0)).joinToString(",", "[", "]") { n ->
        """{"id":"$lane-$n","name":"Title $n","duration":3600,"broadcastedTime":"$now","_links":{},
        "titleType":"SVOD","subscription":true,"categories":[],"genres":[],"trailers":[]}"""
    }

    val contentLayoutApi: ContentLayoutApi = fake { name, args ->
        when (name) {
            "getPages" -> listOf(
                DTOPageShallow("start", "https://content.example/pages/start", "Forside", 1, "start"),
                DTOPageShallow("films", "https://content.example/pages/films", "Film", 2, "film"),
            )
            else -> throw UnsupportedOperationException(name)
        }
    }

    val absoluteApi: AbsoluteApi = fake { name, args ->
        when (name) {
            "getPage" -> moshi.adapter(DTOPage::class.java).fromJson(pageJson((args[0] as String).substringAfterLast("/")))
            "getSwimlaneTitles" -> {
                val link = args[0] as String
                titleRequests += link
                moshi.adapter<List<DTOTitle>>(
                    com.squareup.moshi.Types.newParameterizedType(List::class.java, DTOTitle::class.java)
                ).fromJson(titlesJson(link.substringAfterLast("/")))
            }
            else -> throw UnsupportedOperationException(name)
        }
    }

    val authenticator: IAuthenticator = fake { name, _ ->
        when (name) {
            "isAuthenticated" -> loggedIn
            else -> throw UnsupportedOperationException(name)
        }
    }

    fun database(context: Context): Database =
        Room.inMemoryDatabaseBuilder(context, Database::class.java)
            .allowMainThreadQueries()
            .setQueryExecutor { it.run() }
            .setTransactionExecutor { it.run() }
            .build()

    fun viewModel(context: Context) = StartPageViewModel(
        ApiWrapper("ContentLayoutApiWrapper", contentLayoutApi, Connected),
        ApiWrapper("AbsoluteApiWrapper", absoluteApi, Connected),
        authenticator,
        database(context),
        ImmediateDispatchers,
    )
}
