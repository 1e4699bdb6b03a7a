package no.midedex.ui.compose.channelcoverpage

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.channel2.ChannelLoadCoroutine
import app.channel2.ChannelSource
import kotlinx.coroutines.launch
import no.midedex.api.RequestStatus
import no.midedex.api.models.epg.TVChannel

/**
 * The channel page's state: the details of the channel named by the page's "channelId" argument,
 * with its programmes of the day.
 */
class ChannelCoverPageViewModel(
    val source: ChannelSource,
) : ViewModel() {
    val state: MutableState<RequestStatus<TVChannel>> = mutableStateOf(RequestStatus.Initial)
    private var arguments: Bundle? = null

    /** Each status of the details fetch is shown as it arrives. */
    fun onChannelDetails(status: RequestStatus<TVChannel>) {
        state.value = status
    }

    /** Nothing is loaded without arguments; the load is cancelled when the view model is cleared. */
    fun load(arguments: Bundle?) {
        this.arguments = arguments
        val channelId = arguments?.getInt("channelId") ?: return
        viewModelScope.launch {
            ChannelLoadCoroutine(this@ChannelCoverPageViewModel, channelId).invoke(this)
        }
    }

    /** Loads the last page arguments again. */
    fun retry() = load(arguments)
}
