package no.midedex.ui.coverpage

import no.midedex.testing.Connected
import no.midedex.testing.ImmediateDispatchers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.createApiMoshiInstance
import no.midedex.api.IAuthenticator
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.dtoModels.series.DTOSeries
import no.midedex.api.dtoModels.title.DTOTitle
import no.midedex.api.oauth.AuthenticationState
import no.midedex.utils.DispatcherProvider
import no.midedex.testing.fake

/**
 * The content service's title and series answers as JSON, the way the cover page asks for them.
 * [titles] maps a details link to the title's JSON fields; [requested] records the links asked for.
 */
class FakeCoverPageContent {
    val titles = mutableMapOf<String, String>()
    val series = mutableMapOf<String, String>()
    val requested = mutableListOf<String>()
    val authState = MutableLiveData(AuthenticationState(true, "token"))

    private val moshi = createApiMoshiInstance()

    /** A title at [link]; [fields] are added to (or replace) the required ones. */
    fun title(link: String, fields: String = "") {
        titles[link] = """{"id":"${link.substringAfterLast('/')}","name":"Title","duration":2700,
            "broadcastedTime":"2024-03-01T19:00:00Z","titleType":"SVOD","subscription":true,
            "_links":{"details":{"href":"$link"}}$fields}"""
    }

    val api: AbsoluteApi = fake { name, args ->
        val link = args[0] as String
        requested += link
        when (name) {
            "getDetails" -> moshi.adapter(DTOTitle::class.java).fromJson(titles.getValue(link))
            "getSeries" -> moshi.adapter(DTOSeries::class.java).fromJson(series.getValue(link))
            else -> throw UnsupportedOperationException(name)
        }
    }

    val wrapper = ApiWrapper("AbsoluteApiWrapper", api, Connected)

    val authenticator: IAuthenticator = fake { name, _ ->
        when (name) {
            "getState" -> authState
            else -> throw UnsupportedOperationException(name)
        }
    }
}
