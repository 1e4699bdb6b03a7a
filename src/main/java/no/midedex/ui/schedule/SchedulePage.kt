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
import app.analytics.AnalyticsTracker

class SchedulePage : Fragment() {

    private val analytics: AnalyticsTracker by inject()
    private val scheduleViewModel: ScheduleViewModel by viewModel()
    private val userSettings: PreferenceStorage by inject()

    var title: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = UiHelpers.setComposeContent(this) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // title is reset from the "TITLE" argument each time the view is created.
        title = arguments?.getString("TITLE")
        loadSchedule()
    }

    /**
     * Nothing is loaded when arguments or "SCHEDULE_LINK" are absent. Each view creation reopens
     * the link.
     */
    private fun loadSchedule() {
        arguments?.let { args ->
            args.getString("SCHEDULE_LINK")?.let { scheduleLink ->
                scheduleViewModel.openLink(scheduleLink)
            }
        }
    }
}
