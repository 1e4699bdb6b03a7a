package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.midedex.api.models.card.Card
import no.midedex.api.models.card.currentSubtitle
import no.midedex.api.models.schedule.BroadcastSchedule
import no.midedex.api.models.schedule.Schedule
import no.midedex.api.models.schedule.Timeslot
import no.midedex.app.R
import app.ui.card.IndexedScheduleCallback

/**
 * The broadcast schedule page: the page title, one tab per day (the selected day marked; a tap
 * opens that day through [onChange]) and the day's timeslots, each with its label and cards (a tap
 * reports the timeslot, the card's position in it and the card through [onClick]).
 */
@Composable
fun UiHelpers.Companion.scheduleOverview(
    title: String?,
    schedule: BroadcastSchedule,
    modifier: Modifier,
    onChange: (Schedule) -> Unit,
    onClick: (Timeslot, Int, Card) -> Unit,
) {
    val live = Color(0xFFE5004F)
    Column(modifier) {
        title?.let {
            Text(it, Modifier.padding(16.dp), color = Color.White, style = MaterialTheme.typography.h6)
        }
        // The day tabs; IndexedScheduleCallback lays out one SchedulePageUi per day.
        LazyRow(Modifier.fillMaxWidth(), content = IndexedScheduleCallback(2, schedule.schedules.orEmpty(), onChange))
        val timeslots = schedule.timeslots.orEmpty()
        if (timeslots.all { it.cards.isEmpty() }) {
            Text(stringResource(R.string.schedule_empty), Modifier.padding(16.dp), color = Color.White)
        }
        LazyColumn(Modifier.fillMaxWidth()) {
            timeslots.forEach { timeslot ->
                item {
                    Text(
                        timeslot.label,
                        Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                        color = if (timeslot.isLiveNow == true) live else Color.LightGray,
                        style = MaterialTheme.typography.subtitle2,
                    )
                }
                itemsIndexed(timeslot.cards) { position, card ->
                    Column(Modifier.fillMaxWidth().clickable { onClick(timeslot, position, card) }.padding(horizontal = 16.dp, vertical = 6.dp)) {
                        Text(card.title, color = Color.White, style = MaterialTheme.typography.body1)
                        card.currentSubtitle()?.value?.let { Text(it, color = Color.LightGray, style = MaterialTheme.typography.caption) }
                    }
                }
            }
        }
    }
}
