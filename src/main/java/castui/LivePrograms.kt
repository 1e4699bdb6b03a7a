/*
 * Lists a live channel's programmes in the cast controller. LivePrograms turns the cast session's
 * now-playing status and live title, both LiveData, into Compose state through observedState. It
 * fetches the channel's programmes from the repository and renders one ProgramRow per programme,
 * highlighting and scrolling to the one whose id matches the live title.
 */
package castui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import no.midedex.api.RequestStatus
import no.midedex.api.models.title.Title
import no.midedex.app.chromecast.expanded.CastLivePrograms
import no.midedex.chromecast.models.Playable

/**
 * The programmes of the channel cast live, in broadcast order; the one on air at the receiver's
 * position (Chromecast's live title) is marked and scrolled to. Empty while a title (VOD) is cast.
 */
@Composable
fun LivePrograms(fragment: CastLivePrograms) {
    val owner = fragment.viewLifecycleOwner
    val nowPlaying by fragment.chromecast.nowPlayingStatus.observedState(owner)
    val liveTitle by fragment.chromecast.viewModel.getNowPlayingLiveTitle().observedState(owner)
    // Any status other than a successful Live one (loading, errors, VOD) ends composition here,
    // and nothing is drawn.
    val channel = ((nowPlaying as? RequestStatus.Success)?.data as? Playable.Live)?.channel ?: return

    // Keyed on the channel id, so the request runs once per channel rather than on every
    // recomposition. The state starts as Initial.
    val loaded by remember(channel.channelId) { fragment.programRepository.getPrograms(channel.channelId) }
        .collectAsState(RequestStatus.Initial)
    // Until the channel's details arrive, the programmes the cast channel came with are shown.
    val programs = (loaded as? RequestStatus.Success)?.data ?: channel.programs
    // The index is -1 when there is no live title yet or it is not among the programmes, and the
    // effect below then skips scrolling.
    val onAir = programs.indexOfFirst { it.id == liveTitle?.id }
    val listState = rememberLazyListState()
    // Reruns whenever the index changes, for example from 3 to 4 when the next programme goes on
    // air. It jumps there without animation.
    LaunchedEffect(onAir) {
        if (onAir >= 0) listState.scrollToItem(onAir)
    }
    LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
        items(programs) { program ->
            ProgramRow(program, program.id == liveTitle?.id)
        }
    }
}

@Composable
private fun ProgramRow(program: Title, onAir: Boolean) {
    // Builds the formatter and formats the time once per programme id, in Oslo time on a 24-hour
    // clock, for example 20:05.
    val time = remember(program.id) {
        SimpleDateFormat("HH:mm", Locale("no")).apply { timeZone = TimeZone.getTimeZone("Europe/Oslo") }
            .format(program.broadcastedTime)
    }
    val color = if (onAir) Color.White else Color(0xFFB0B0B0)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (onAir) Color(0xFF2A2A2A) else Color.Transparent)
            .padding(horizontal = 16.dp, vertical = 10.dp)
    ) {
        Text(text = time, color = color, fontSize = 14.sp, modifier = Modifier.width(56.dp))
        Text(
            text = program.displayName,
            color = color,
            fontSize = 14.sp,
            fontWeight = if (onAir) FontWeight.Bold else FontWeight.Normal,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/** The LiveData's value as Compose state, observed while [owner] is started. */
@Composable
private fun <T> LiveData<T>.observedState(owner: LifecycleOwner): State<T?> {
    // Starts from the LiveData's current value, so the first frame does not wait for the observer.
    // A different LiveData gets fresh state.
    val state = remember(this) { mutableStateOf(value) }
    // The observer is removed when this LiveData or the owner changes, or when the caller leaves
    // composition, so no stale observer keeps writing the state.
    DisposableEffect(this, owner) {
        val observer = Observer<T> { state.value = it }
        observe(owner, observer)
        onDispose { removeObserver(observer) }
    }
    return state
}
