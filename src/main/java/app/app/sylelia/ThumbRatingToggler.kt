package app.sylelia

import app.analytics2.RatingEvent
import kotlinx.coroutines.withContext
import no.midedex.api.models.supercoverpage.ThumbRating

class ThumbRatingToggler(
    private val viewModel: SyleLiaViewModel,
    private val contentId: String,
    private val rating: ThumbRating,
) {
    suspend operator fun invoke() {
        val repository = viewModel.repository
        // Read before the request; the event flag and the new value read requestStatus again
        // afterwards.
        val isSameRating = viewModel.requestStatus.value == rating
        // The request must finish before the event is logged and the state flips.
        withContext(G9.K_2.a, RatingUpdateRequest(isSameRating, repository, contentId))
        viewModel.tracker.logEvent(
            RatingEvent(
                rating.name,
                viewModel.requestStatus.value == rating,
            ),
        )
        // choosing the current rating again clears it
        viewModel.requestStatus.value =
            if (viewModel.requestStatus.value == rating) ThumbRating.Undefined else rating
    }
}
