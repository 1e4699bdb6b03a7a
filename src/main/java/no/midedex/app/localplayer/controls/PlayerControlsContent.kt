/*
 * observedState turns the player's LiveData into Compose state, and the controls are drawn from
 * that state. The player-bound composables read their state only through that extension. The
 * buttons among them answer a tap with a PlayerAction, while CurrentlyPlaying and AssetInfo only
 * show text. BackButton, FullscreenButton and ZoomPlaybackButton take plain callbacks and read no
 * player state. The subtitle and quality buttons draw nothing when there is nothing to choose, and
 * they keep their menu's open flag locally with remember.
 */
package no.midedex.app.localplayer.controls

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.strimmobile.R
import no.midedex.player.AUTOMATIC
import no.midedex.player.Playable
import no.midedex.player.PlaybackState
import no.midedex.player.Player
import no.midedex.player.PlayerAction
import no.midedex.player.PlayerMoment
import java.util.Locale

/*
 * The composables the player's control fragments draw (PlayPauseButton, StartOverButton,
 * TextTrackButton, VideoTrackButton, CurrentlyPlaying, AssetInfo, BackButton, FullscreenButton,
 * ZoomPlaybackButton).
 * They read the player's LiveData and send PlayerActions back to it.
 */

/**
 * The LiveData's value as Compose state, observed while the composition's lifecycle owner lives.
 */
@Composable
internal fun <T> LiveData<T>.observedState(): State<T?> {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Starts from the LiveData's current value, which is null if none was set. remember(this)
    // gives each LiveData its own state.
    val state = remember(this) { mutableStateOf(value) }
    // Keyed on the LiveData and the owner: a change of either removes the old observer before a
    // new one is registered.
    DisposableEffect(this, lifecycleOwner) {
        val observer = Observer<T> { state.value = it }
        // LiveData delivers only while the owner is at least started, and hands over the latest
        // value when it starts again.
        observe(lifecycleOwner, observer)
        onDispose { removeObserver(observer) }
    }
    return state
}

@Composable
fun PlayPauseButton(player: Player) {
    val playbackState by player.playbackState.observedState()
    // Any state but PLAYING, null included, shows the play icon and label.
    val playing = playbackState == PlaybackState.PLAYING
    // One action serves both cases; only the icon follows the observed state.
    IconButton(onClick = { player.setPlayerAction(PlayerAction.PlayPause) }) {
        Icon(
            painter = painterResource(if (playing) R.drawable.icon_pause_circle else R.drawable.icon_play_circle),
            contentDescription = stringResource(if (playing) R.string.control_pause else R.string.control_play),
            tint = Color.White
        )
    }
}

@Composable
fun StartOverButton(player: Player) {
    // Trailers have no start over; live channels and titles do.
    val nowPlaying by player.nowPlaying.observedState()
    // A trailer, or nothing playing, draws no button at all.
    if (nowPlaying is Playable.Live || nowPlaying is Playable.VOD) {
        IconButton(onClick = { player.setPlayerAction(PlayerAction.StartOver) }) {
            Icon(
                painter = painterResource(R.drawable.icon_player_start_over),
                contentDescription = stringResource(R.string.start_over_description),
                tint = Color.White
            )
        }
    }
}

@Composable
fun TextTrackButton(player: Player) {
    val subtitles by player.subtitles.observedState()
    // Tracks without a language are dropped because each menu entry is named by its language. A
    // null list becomes empty.
    val tracks = subtitles?.filter { it.language != null }.orEmpty()
    // Without subtitle tracks there is nothing to choose, so the button is not shown.
    if (tracks.isEmpty()) return
    // The open flag lives only in this composition and starts closed.
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded = true }) {
            Icon(
                painter = painterResource(R.drawable.icon_player_settings),
                contentDescription = stringResource(R.string.subtitle_track),
                tint = Color.White
            )
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            tracks.forEach { track ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    player.setPlayerAction(PlayerAction.SetSubtitle(track.id))
                }) {
                    // The !! holds because of the filter above. displayName names the language in
                    // the device's locale; for example, "nb" shows as Norwegian Bokmål on an
                    // English device.
                    val name = Locale(track.language!!).displayName
                    // The enabled track gets a check mark; more than one enabled track would each
                    // get one.
                    Text(if (track.enabled) "✓ $name" else name)
                }
            }
        }
    }
}

@Composable
fun VideoTrackButton(player: Player) {
    val qualities by player.videoQualities.observedState()
    // A null list counts as empty, and then no button is drawn.
    val options = qualities.orEmpty()
    if (options.isEmpty()) return
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded = true }) {
            Icon(
                painter = painterResource(R.drawable.icon_player_settings),
                contentDescription = null,
                tint = Color.White
            )
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // AUTOMATIC lets the player choose the quality from the bandwidth again.
            DropdownMenuItem(onClick = {
                expanded = false
                player.setPlayerAction(PlayerAction.SetVideoQuality(AUTOMATIC))
            }) {
                // Auto carries the check mark exactly when no listed quality is selected.
                Text(if (options.none { it.selected }) "✓ Auto" else "Auto")
            }
            options.forEach { quality ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    player.setPlayerAction(PlayerAction.SetVideoQuality(quality.id))
                }) {
                    // Each quality is named by its height; for example, a height of 720 shows as
                    // "720p".
                    Text(if (quality.selected) "✓ ${quality.height}p" else "${quality.height}p")
                }
            }
        }
    }
}

@Composable
fun CurrentlyPlaying(player: Player) {
    // The channel's name for live, the series (or the title itself) for on demand.
    val nowPlaying by player.nowPlaying.observedState()
    // A VOD title without a series name falls back to its display name.
    val text = when (val playable = nowPlaying) {
        is Playable.Live -> playable.channel.serviceName
        is Playable.VOD -> playable.title.seriesName ?: playable.title.displayName
        is Playable.Trailer -> playable.name
        null -> null
    }
    // Nothing playing, or no name, draws no text.
    if (text != null) Text(text, color = Color.White)
}

@Composable
fun AssetInfo(player: Player) {
    // For live, the programme at the playing position; for on demand, the title itself.
    val nowPlaying by player.nowPlaying.observedState()
    val moment by player.playerMoment.observedState()
    // For live, a null moment or one that is not PlayerMoment.Live gives no title, and nothing is
    // drawn.
    val title = when (val playable = nowPlaying) {
        is Playable.Live -> (moment as? PlayerMoment.Live)?.let { playable.getCurrentlyPlayingTitle(it) }
        is Playable.VOD -> playable.title
        else -> null
    }
    if (title != null) {
        Column {
            Text(title.displayName, color = Color.White)
            // An empty description adds no second line.
            title.displayDescription.takeIf { it.isNotEmpty() }?.let { Text(it, color = Color.White, maxLines = 2) }
        }
    }
}

@Composable
fun BackButton(onBackClick: () -> Unit) {
    IconButton(onClick = onBackClick) {
        Icon(painter = painterResource(R.drawable.icon_navigation_previous), contentDescription = null, tint = Color.White)
    }
}

@Composable
fun FullscreenButton(onFullscreenClick: () -> Unit) {
    IconButton(onClick = onFullscreenClick) {
        Icon(painter = painterResource(R.drawable.icon_player_fullscreen), contentDescription = null, tint = Color.White)
    }
}

/**
 * zoomed only chooses the icon; the caller keeps the zoom state and acts on the tap.
 */
@Composable
fun ZoomPlaybackButton(zoomed: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(if (zoomed) R.drawable.icon_player_fullscreen_exit else R.drawable.icon_player_zoom),
            contentDescription = null,
            tint = Color.White
        )
    }
}
