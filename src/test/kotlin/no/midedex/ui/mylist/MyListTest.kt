package no.midedex.ui.mylist

import no.midedex.testing.Connected
import no.midedex.testing.ImmediateDispatchers
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.MyListApi
import no.midedex.api.RequestStatus
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.links.LinksBuilder
import no.midedex.api.models.links.ResourceLink
import no.midedex.api.models.title.Title
import no.midedex.api.models.title.TitleBuilder
import no.midedex.utils.DispatcherProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import no.midedex.testing.fake

/** Job 14: my list is fetched, and the heart adds a title not in the list and removes one that is. */
@RunWith(RobolectricTestRunner::class)
class MyListTest {
    private fun title(id: String) = TitleBuilder(
        id = id, name = id, broadcastedTime = Date(0), broadcastedTimeEnd = Date(1000),
        _links = LinksBuilder(wish = ResourceLink("https://content.example/mylist/titles/$id")).asLinks(),
    ).asTitle()

    /** The list the service holds; the wish links add to it and remove from it. */
    private val stored = mutableListOf(title("kept"))
    private val calls = mutableListOf<String>()

    private class Wire(val titles: List<Title>) : DTOModel<List<Title>>() {
        override val requiredProperties: Map<String, Any?> = emptyMap()
        override fun toValidResponse() = titles
    }

    private val myListApi = fake<MyListApi> { name, _ ->
        if (name == "getMyList") Wire(stored.toList()) else throw UnsupportedOperationException(name)
    }

    private val absoluteApi = fake<AbsoluteApi> { name, args ->
        val id = (args[0] as String).substringAfterLast('/')
        when (name) {
            "addToMyList" -> { calls += "add $id"; stored += title(id) }
            "deleteFromMyList" -> { calls += "delete $id"; stored.removeAll { it.id == id } }
            else -> throw UnsupportedOperationException(name)
        }
        Response.success(Unit)
    }

    private val viewModel = MyListViewModel(
        ApiWrapper("AbsoluteApiWrapper", absoluteApi, Connected), ApiWrapper("MyListApiWrapper", myListApi, Connected), ImmediateDispatchers,
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun heartAddsATitleNotInTheListAndRemovesOneThatIs() {
        viewModel.fetchMyList(); idle()
        assertTrue(viewModel.isInMyList(title("kept")))
        assertFalse(viewModel.isInMyList(title("new")))

        viewModel.updateMyList(title("new")); idle()
        viewModel.updateMyList(title("kept")); idle()
        assertEquals(listOf("add new", "delete kept"), calls)
        assertTrue(viewModel.myListUpdateStatus.value is RequestStatus.Success)

        viewModel.fetchMyList(); idle()
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("new"), (viewModel.myList.value as RequestStatus.Success<List<Title>>).data.map { it.id })
    }
}
