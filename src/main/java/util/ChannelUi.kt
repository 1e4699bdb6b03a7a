package util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.time.Clock
import kotlinx.coroutines.delay
import no.midedex.api.Logo
import no.midedex.api.getChannelLogo
import no.midedex.api.models.card.Card
import no.midedex.api.models.card.nextChange
import no.midedex.api.models.epg.TVChannel

/** The channel's logo from its logo pack; null when the channel has none. */
fun channelLogoUrl(channel: TVChannel): String? =
    channel._links.logopack?.href?.let { getChannelLogo(it, Logo.LOGO).toString() }

/** [read] of [card], read again each time the card's schedule next changes (a label or live state). */
@Composable
fun <T> rememberScheduled(card: Card, read: () -> T): State<T> {
    val state = remember(card) { mutableStateOf(read()) }
    LaunchedEffect(card) {
        while (true) {
            val wait = card.nextChange(Clock()) ?: break
            delay(wait.millis.coerceAtLeast(1000))
            state.value = read()
        }
    }
    return state
}
