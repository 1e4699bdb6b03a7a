/*
 * Draws the channel page from one request status: a spinner while it is initial or loading, a
 * message with a retry button on an error or no connection, and on success the channel's name, the
 * programme on now, a play button and the programmes still to come. The current time is read once
 * per composition. It is used both to find the programme on now and to drop finished programmes,
 * so the header and the list agree on one instant.
 */
package no.midedex.app.channelcoverpage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.midedex.api.RequestStatus
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.title.Title
import no.midedex.app.R
import app.time.EpochMillis
import no.midedex.utils.asHHMM

/**
 * The channel page (the header and cover content the TV generation drew through ScreenContent):
 * the channel's name, the programme on now with its time and description, the button that plays
 * the channel, and the rest of the day's programmes. [onPlay] gets the channel; [onRetry] loads
 * it again after an error.
 */
@Composable
fun ChannelCoverContent(status: RequestStatus<TVChannel>, onPlay: (TVChannel) -> Unit, onRetry: () -> Unit) {
    // One colour marks both the live caption and, in the list below, the start time of the
    // programme on now.
    val live = Color(0xFFE5004F)
    Column(Modifier.fillMaxSize().background(Color.Black).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        when (status) {
            // Initial and Loading both show only the spinner.
            RequestStatus.Initial, RequestStatus.Loading -> CircularProgressIndicator()
            is RequestStatus.Error, RequestStatus.NoInternet -> {
                // Error and NoInternet share one message, and the button calls onRetry for either.
                Text(stringResource(R.string.channel_not_available), color = Color.White)
                Button(onClick = onRetry) { Text(stringResource(R.string.epg_refresh)) }
            }
            is RequestStatus.Success -> {
                val channel = status.data
                // Taken when this branch composes; nothing here recomposes the page as the clock
                // moves on, so the block for the programme on now and the list keep this instant
                // until something else recomposes it.
                val now = EpochMillis(System.currentTimeMillis())
                // A null result leaves out the whole on-now block, while the play button and the
                // list still show.
                val onNow: Title? = channel.currentLiveProgram(now)
                Text(channel.serviceName, color = Color.White, style = MaterialTheme.typography.h5)
                onNow?.let { title ->
                    Text(stringResource(R.string.epg_direct), color = live, style = MaterialTheme.typography.caption)
                    Text(title.name, color = Color.White, style = MaterialTheme.typography.h6)
                    Text("${title.broadcastedTime.asHHMM()} - ${title.broadcastTimeEnd.asHHMM()}", color = Color.LightGray)
                    // A null description adds no Text; a long one is cut at three lines.
                    title.description?.let { Text(it, color = Color.LightGray, maxLines = 3) }
                }
                // onPlay gets the whole channel, not the programme on now.
                Button(onClick = { onPlay(channel) }, Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.go_to_channel))
                }
                LazyColumn(Modifier.fillMaxWidth()) {
                    // A programme stays while its end lies after now, so the one on now is kept.
                    // At 20:15, one ending at 20:00 is dropped and one ending at 21:00 stays; one
                    // ending exactly at now is dropped.
                    items(channel.programs.filter { it.broadcastTimeEnd.time > now.millis }) { title ->
                        Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                            // === compares identity, so only the very object returned as onNow
                            // gets the live colour, not an equal copy.
                            Text(title.broadcastedTime.asHHMM(), Modifier.width(56.dp), color = if (title === onNow) live else Color.LightGray)
                            Text(title.name, color = Color.White)
                        }
                    }
                }
            }
        }
    }
}
