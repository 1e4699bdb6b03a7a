/*
 * Wraps a reload action as a no-argument function, with the constructor that built it deciding
 * what invoke does. The SyleLia constructor sets kind 0, and invoking it calls fetchContent. The
 * channel constructor sets kind 1, and invoking it reads channelId from the bundle and launches
 * the channel load in the view model scope.
 */
package app.sylelia

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import no.midedex.ui.compose.channelcoverpage.ChannelCoverPageViewModel
import app.channel2.ChannelLoadCoroutine

class FetchContentReference : () -> Unit {
    val kind: Int
    val data: Any?
    val viewModel: ViewModel

    constructor(data: SyleLiaPageData, viewModel: SyleLiaViewModel) {
        kind = 0
        this.data = data
        this.viewModel = viewModel
    }

    constructor(data: Bundle?, viewModel: ChannelCoverPageViewModel) {
        kind = 1
        this.data = data
        this.viewModel = viewModel
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                fetchContent(data as SyleLiaPageData, viewModel as SyleLiaViewModel)
            }
            else -> {
                val viewModel = this.viewModel as ChannelCoverPageViewModel
                val args = this.data as Bundle?
                if (args != null) {
                    // Bundle.getInt returns 0 when the key is missing, so a bundle without
                    // channelId loads channel 0.
                    val channelId = args.getInt("channelId")
                    viewModel.viewModelScope.launch {
                        ChannelLoadCoroutine(viewModel, channelId).invoke(this)
                    }
                }
            }
        }
    }
}
