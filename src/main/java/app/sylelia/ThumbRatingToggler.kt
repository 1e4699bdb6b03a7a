package app.sylelia

import app.analytics2.RatingEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.midedex.api.models.supercoverpage.ThumbRating

class ThumbRatingToggler(
    private val viewModel: SyleLiaViewModel,
    private val contentId: String,
    private val rating: ThumbRating,
) {
    suspend operator fun invoke() {
        val repository = viewModel.repository
        // Read before the request; the event flag and the new value read thumbRating again
        // afterwards.
        val isSameRating = viewModel.thumbRating.value == rating
        // The request must finish before the event is logged and the state flips.
        withContext(Dispatchers.IO) { repository.toggleLike(isSameRating, contentId) }
        viewModel.tracker.track(
            RatingEvent(
                rating.name,
                viewModel.thumbRating.value == rating,
            ),
        )
        // choosing the current rating again clears it
        viewModel.thumbRating.value =
            if (viewModel.thumbRating.value == rating) ThumbRating.Undefined else rating
    }
}
