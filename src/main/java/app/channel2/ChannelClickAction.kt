/*
 * Turns a channel click into a view-model call. Kind 0 selects the channel's service directly. Any
 * other kind builds an external service from the channel's evteTix link and tracking data, then
 * passes it to onServiceSelected.
 */
package app.channel2

import app.evtetix.ExternalServiceViewModel
import app.logging.Logger3
import no.midedex.api.models.epg.TVChannel
import app.evtetix.OnboardingAction

internal class ChannelClickAction(
    private val kind: Int,
    private val viewModel: ExternalServiceViewModel,
    private val channel: TVChannel,
) : () -> Unit {
    // Kind 0 selects the channel's service; any other kind opens its external playback.
    override operator fun invoke() {
        when (kind) {
            0 -> viewModel.selectChannelService(channel)
            else -> {
                // Onboarding actions raised while the service is handled are posted to
                // dialogEvent, so the view model's dialog observers receive them.
                val onboarding: (OnboardingAction?) -> Unit = viewModel.dialogEvent::postValue
                val logger = Logger3.instance
                val playback = channel._links.evteTix
                // Without the link nothing is opened: only the channel id and an error are logged.
                if (playback == null) {
                    logger.infoMessage("Title-ID: " + channel.channelId)
                    logger.errorMessage(
                        "Tried to handle click on external channel without having external playback links. This should not be possible and needs to be investigated.",
                    )
                } else {
                    val service = viewModel.serviceFactory.buildLink(playback, null, channel.tracking)
                    viewModel.onServiceSelected(service, onboarding)
                }
            }
        }
    }
}
