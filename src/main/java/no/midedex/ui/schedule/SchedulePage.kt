/*
 * Fragment showing a schedule page in Compose, with ScheduleViewModel holding the loaded schedule.
 * After the view exists it reads TITLE and asks the view model to open SCHEDULE_LINK; choosing
 * another day opens that schedule's link the same way, and tapping a timeslot opens a cover page.
 */
package no.midedex.ui.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.home.UiHelpers
import no.midedex.utils.preferenceStorage.PreferenceStorage
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.card.ScheduleViewModel
import app.ui.card.SchedulePageContent
import app.ui.card.SchedulePageRefresher
import androidx.compose.runtime.LaunchedEffect
import androidx.core.os.bundleOf
import app.analytics.AnalyticsTracker
import no.midedex.api.models.schedule.Schedule
import no.midedex.api.models.schedule.Timeslot
import no.midedex.app.R
import no.midedex.ui.utils.navigateSafe

class SchedulePage : Fragment() {

    private val analytics: AnalyticsTracker by inject()
    /**
     * Scoped to this fragment by Koin, so the composed content and the callbacks below share one
     * instance.
     */
    val scheduleViewModel: ScheduleViewModel by viewModel()
    private val userSettings: PreferenceStorage by inject()

    /**
     * Null until onViewCreated, or when the TITLE argument is missing.
     */
    var title: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = UiHelpers.setComposeContent(this) {
        // The page reloads itself when its cards next change.
        LaunchedEffect(scheduleViewModel.cards.value) { SchedulePageRefresher(this@SchedulePage).refresh() }
        SchedulePageContent(scheduleViewModel.status.value, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        title = arguments?.getString("TITLE")
        loadSchedule()
    }

    /**
     * No arguments or no SCHEDULE_LINK means nothing is loaded.
     */
    fun loadSchedule() {
        arguments?.let { args ->
            args.getString("SCHEDULE_LINK")?.let { scheduleLink ->
                scheduleViewModel.openLink(scheduleLink)
            }
        }
    }

    /** A day tab was chosen: its schedule is opened in place of the shown one. */
    fun onChangeSchedule(schedule: Schedule) {
        scheduleViewModel.openLink(schedule.link.href)
    }

    /** A timeslot (the [index]th of the day) was tapped: its first card's cover page opens. */
    fun onClick(timeslot: Timeslot, index: Int) {
        // A timeslot without cards ignores the tap.
        val card = timeslot.cards.firstOrNull() ?: return
        // detailsUrl prefers the details link, falls back to coverPage, and is null when neither
        // exists.
        navigateSafe(R.id.action_to_cover_page, bundleOf("detailsUrl" to (card._links?.details ?: card._links?.coverPage)?.href))
    }
}
