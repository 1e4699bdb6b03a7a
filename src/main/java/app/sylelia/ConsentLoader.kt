/*
 * Asks the tvApi on Dispatchers.Default whether the consent should be displayed, and stores the
 * answer in the view model's shouldDisplayTv2Consent.
 */
package app.sylelia

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import no.midedex.api.models.DisplayTv2Consent
import no.midedex.api.successOrNull

internal class ConsentLoader(
    private val viewModel: SyleLiaViewModel,
) {
    suspend fun load() {
        viewModel.apply {
            val consent =
                repository.tvApi.get<DisplayTv2Consent>("SyleLiaPageRepository") { shouldDisplayTv2Consent() }
                    .flowOn(Dispatchers.Default)
                    .successOrNull()
            // A failed request or an absent answer stores false.
            shouldDisplayTv2Consent.value = consent?.shouldDisplayTv2Consent ?: false
        }
    }
}
