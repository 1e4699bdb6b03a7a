package app.ui.schedule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import no.midedex.api.models.schedule.Schedule
import no.midedex.app.R

/** One day tab of the broadcast schedule page ("day date"); the selected day is marked, a tap selects it. */
@Composable
fun SchedulePageUi(schedule: Schedule, onSelect: (Schedule) -> Unit) {
    Text(
        stringResource(R.string.schedule_day_label, schedule.dayLabel, schedule.dateLabel),
        Modifier.clickable { onSelect(schedule) }.padding(horizontal = 12.dp, vertical = 8.dp),
        color = if (schedule.selected == true) Color(0xFFE5004F) else Color.White,
        fontWeight = if (schedule.selected == true) FontWeight.Bold else FontWeight.Normal,
    )
}
