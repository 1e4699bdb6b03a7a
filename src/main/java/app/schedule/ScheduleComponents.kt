package app.schedule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.LocalColors
import app.theme.LocalFonts
import app.theme.asColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.midedex.api.models.schedule.Timeslot

/**
 * The day picker of the schedule page on TV: [label] above one entry per day in [dayLabels]; the
 * entry equal to [selectedDayLabel] is marked, and choosing an entry reports its index.
 */
@Composable
fun TvScheduleSelector(
    label: String,
    selectedDayLabel: String?,
    dayLabels: List<String>,
    modifier: Modifier?,
    onSelect: (Int) -> Unit,
) {
    val colors = LocalColors.current
    val fonts = LocalFonts.current
    Column(modifier ?: Modifier) {
        Text(text = label, style = fonts.body, color = colors.foregroundPrimary.asColor())
        LazyRow {
            itemsIndexed(dayLabels) { index, dayLabel ->
                val selected = dayLabel == selectedDayLabel
                Text(
                    text = dayLabel,
                    modifier = Modifier.clickable { onSelect(index) }.padding(horizontal = 12.dp, vertical = 8.dp),
                    style = fonts.body,
                    color = (if (selected) colors.accent else colors.foregroundSecondary).asColor(),
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }
}

/**
 * The day picker on phones and tablets: shows [label] and the selected day; a tap opens a menu of
 * [options] (day label, date label), and choosing one reports its index and closes the menu.
 */
@Composable
fun ScheduleDropdown(
    label: String,
    selectedDayLabel: String?,
    options: List<Pair<String, String>>,
    modifier: Modifier,
    icon: (@Composable () -> Unit)?,
    initiallyExpanded: Boolean,
    onSelect: (Int) -> Unit,
) {
    val colors = LocalColors.current
    val fonts = LocalFonts.current
    var expanded by remember { mutableStateOf(initiallyExpanded) }
    Box(modifier) {
        Row(Modifier.clickable { expanded = true }.padding(8.dp)) {
            Text(text = selectedDayLabel ?: label, style = fonts.body, color = colors.foregroundPrimary.asColor())
            icon?.invoke()
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            options.forEachIndexed { index, (dayLabel, dateLabel) ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    onSelect(index)
                }) {
                    Text(text = "$dayLabel $dateLabel", style = fonts.body)
                }
            }
        }
    }
}

/** One timeslot of the schedule: its label (marked while live) over the titles of its cards; a tap reports it. */
@Composable
fun TimeslotRow(timeslot: Timeslot, onClick: () -> Unit) {
    val colors = LocalColors.current
    val fonts = LocalFonts.current
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 6.dp)) {
        Text(
            text = timeslot.label,
            style = fonts.metadata,
            color = (if (timeslot.isLiveNow == true) colors.accent else colors.foregroundSecondary).asColor(),
        )
        timeslot.cards.forEach { card ->
            Text(text = card.title, style = fonts.body, color = colors.foregroundPrimary.asColor())
        }
    }
}

/**
 * Key handling of the timeslot list on TV: D-pad down and up move the list one row (animated) and
 * keep the focus on it. Other keys and key-up events are left to the caller.
 */
fun handleScheduleListKey(
    event: KeyEvent,
    listState: LazyListState,
    scope: CoroutineScope,
    focusRequester: FocusRequester,
): Boolean {
    if (event.type != KeyEventType.KeyDown) return false
    val step = when (event.key) {
        Key.DirectionDown -> 1
        Key.DirectionUp -> -1
        else -> return false
    }
    val target = listState.firstVisibleItemIndex + step
    if (target < 0 || target >= listState.layoutInfo.totalItemsCount) return false
    scope.launch { listState.animateScrollToItem(target) }
    focusRequester.requestFocus()
    return true
}
