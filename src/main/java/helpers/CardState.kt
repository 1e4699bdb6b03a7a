package helpers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.time.Clock
import kotlinx.coroutines.delay
import no.midedex.api.models.card.ISchedule
import no.midedex.api.models.card.nextChange
import no.midedex.api.models.card.Card
import no.midedex.api.models.card.ScheduledAttributes
import no.midedex.api.models.card.ScheduledState
import no.midedex.api.models.card.currentState
import util.rememberScheduled

/** The current scheduled state of [attributes] (a card's live/planned/expired ...), kept up to date as the schedule changes. */
@Composable
fun rememberScheduledState(card: Card, attributes: () -> ScheduledAttributes?): State<ScheduledState?> =
    rememberScheduled(card) { attributes()?.currentState() }

/**
 * [read] of [attributes] (e.g. its current state, label or behaviour), read again each time any of
 * its schedules next changes.
 */
@Composable
fun <T> rememberScheduledValue(attributes: ScheduledAttributes, read: () -> T): State<T> {
    val state = remember(attributes) { mutableStateOf(read()) }
    LaunchedEffect(attributes) {
        while (true) {
            val schedules: List<ISchedule> = attributes.states + attributes.behaviors + attributes.labels.orEmpty()
            val wait = schedules.nextChange(Clock()) ?: break
            delay(wait.millis.coerceAtLeast(1000))
            state.value = read()
        }
    }
    return state
}

/** [text] with its first letter in upper case. */
fun capitalizeFirst(text: String): String = text.replaceFirstChar { it.uppercaseChar() }
