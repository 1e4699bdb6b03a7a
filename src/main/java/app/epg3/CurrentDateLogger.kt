/*
 * Coroutine job that logs the current date state as a formatted date and time. When that date's
 * text differs from channelNameState, it copies the date into selectedDate; a null date does
 * nothing.
 */
package app.epg3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.logging.Logger3
import kotlinx.coroutines.CoroutineScope
import java.util.Date
import app.time.DateUtils2

internal class CurrentDateLogger(
    private val selectedDate: MutableState<Date>,
    private val currentDateState: State<Date?>,
    private val channelNameState: State<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentDate = currentDateState.value
        if (currentDate != null) {
            Logger3.log("Current date: ${DateUtils2.formatDate(currentDate)} ${DateUtils2.formatTime(currentDate)}")
            // The check compares formatted strings. This job never updates channelNameState
            // itself, so the write repeats for as long as the texts differ.
            if (channelNameState.value != DateUtils2.formatDate(currentDate)) {
                selectedDate.value = currentDate
            }
        }
    }
}
