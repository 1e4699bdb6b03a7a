/*
 * Applies the same one-time onboarding rule as launchPlayableServiceCoroutine to a
 * ClientSpecificEvteTixLinks hop. If the flag is unseen and the hop lacks isServiceActivated, the
 * flag is marked seen and a dialog action is chosen; otherwise the hop is launched with
 * activateService. A provider missing from hopMessages throws IllegalStateException.
 */
package app.evtetix

import kotlinx.coroutines.flow.first

suspend fun ExternalServiceViewModel.resolveProviderHopCoroutine(hop: ClientSpecificEvteTixLinks) {
    val hasSeenProviderOnBoarding =
        preferenceStorage.get(PlaybackProviderHops.hopMessages[hop.provider]
            ?: throw IllegalStateException(
                "Failed to get provider from providerMap"
            ), false).first()
    if (!hasSeenProviderOnBoarding && !hop.isServiceActivated) {
        preferenceStorage.edit(
            PlaybackProviderHops.hopMessages[hop.provider]
                ?: throw IllegalStateException("Failed to get provider from providerMap"),
            true
        )
        val dialogEvent = when {
            hop.isPlaybackEnabled -> {
                OnboardingAction.SHOW_FIRST_AUTHENTICATED_HOP_DIALOG
            }

            hop.isConsentGranted -> {
                OnboardingAction.SHOW_FIRST_AUTHENTICATED_HOP_DIALOG
            }

            else -> {
                OnboardingAction.SHOW_FIRST_HOP_DIALOG
            }
        }
        // The action goes to the shared dialogEvent LiveData rather than to a callback; postValue
        // delivers it to observers on the main thread.
        this.dialogEvent.postValue(dialogEvent)
    } else {
        activateService(hop)
    }
}
