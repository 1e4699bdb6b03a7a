/*
 * Renders a schedule page from a request status. It shows a spinner while the request is initial
 * or loading and the schedule overview on success. It shows a dialog on an error or when there is
 * no internet.
 */
package app.ui.card

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.material.CircularProgressIndicator
import no.midedex.api.RequestStatus
import no.midedex.api.models.schedule.BroadcastSchedule
import no.midedex.ui.schedule.SchedulePage
import app.home.UiHelpers

@Composable
fun SchedulePageContent(
    status: RequestStatus<BroadcastSchedule>,
    page: SchedulePage,
) {
    when (status) {
        RequestStatus.Initial, RequestStatus.Loading ->
            CircularProgressIndicator()

        is RequestStatus.Success -> {
            // The page's method references are remembered per page, so each callback keeps one
            // identity across recompositions until the page changes. The no-internet retry, which
            // reloads the schedule, is kept the same way.
            UiHelpers.ScheduleOverview(
                page.title,
                status.data as BroadcastSchedule,
                Modifier.fillMaxWidth(),
                onChangeSchedule = remember(page) { page::onChangeSchedule },
                onClick = remember(page) { page::onClick },
            )
        }

        is RequestStatus.Error -> UiHelpers.showThrowableDialog(page, status.throwable, UiHelpers.DialogActionListener { })
        is RequestStatus.NoInternet ->
            UiHelpers.showNoInternetDialog(
                page,
                remember(page) { { page.loadSchedule() } },
            )
    }
}
