/*
 * Hosts the title detail screen as Compose content from SeriesTitleLayout and exposes injected
 * services and activity-scoped view models, which ContentCallback and TitleStatusCollector reach
 * through this fragment. Once the view exists, contentListStatus updates go to ContentCallback
 * type 0, which requests similar titles.
 */
package detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.home.SwimlaneActionResolver
import app.home.UiHelpers
import app.player2.SearchRepository
import app.series.SeriesState
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.Qualifiers
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import player.PlaybackController
import player.PlayerSwitcher
import similar.SimilarTitlesViewModel

class TitleFragment : Fragment() {

    val playbackSwitcher: PlayerSwitcher by inject()

    /**
     * Resolved from Koin on first use; TitleStatusCollector casts it to PlaybackControllerImpl.
     */
    val playbackController: PlaybackController by lazy { get<PlaybackController>() }

    val apiWrapper: ApiWrapper<AbsoluteApi> by inject(Qualifiers.ABSOLUTE_API)

    val seriesState: SeriesState by activityViewModel()

    val similarViewModel: SimilarTitlesViewModel by activityViewModel()

    val detailViewModel: SearchRepository by activityViewModel()

    val actionResolver: SwimlaneActionResolver by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = UiHelpers.setComposeContent(this)
    {
        SeriesTitleLayout(this@TitleFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // callback does not touch a dead view.
        detailViewModel.contentListStatus.observe(viewLifecycleOwner, ContentCallback(this, 0))
    }
}
