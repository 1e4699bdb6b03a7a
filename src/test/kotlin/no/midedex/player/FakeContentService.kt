package no.midedex.player

import no.midedex.testing.Connected
import no.midedex.testing.ImmediateDispatchers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.dtoModels.DTOStreamingProtocol
import no.midedex.api.models.MediaType
import no.midedex.utils.DispatcherProvider
import retrofit2.Response
import no.midedex.testing.fake

/**
 * The content service's AbsoluteApi as the player calls it: each play link answers with a DASH
 * manifest under that link, progress posts are kept in [posted].
 */
class FakeContentService {
    val posted = mutableListOf<Pair<String, Long>>()
    val streamRequests = mutableListOf<String>()

    val api: AbsoluteApi = fake { name, args ->
        when (name) {
            "getStreamingProtocol" -> {
                val url = args[0] as String
                streamRequests += url
                DTOStreamingProtocol(MediaType.DASH, "$url/manifest.mpd", "$url/license", "content.example")
            }
            "postProgress" -> {
                posted += (args[0] as String) to (args[1] as no.midedex.api.models.title.Progress).progressSeconds
                Response.success(Unit)
            }
            "toString" -> "FakeContentService"
            "hashCode" -> System.identityHashCode(this)
            "equals" -> false
            else -> throw UnsupportedOperationException(name)
        }
    }

    val wrapper = ApiWrapper("AbsoluteApiWrapper", api, Connected)
}
