/*
 * For a playable service, either shows a one-time onboarding dialog through onDialog or launches
 * the service with activateService. The seen flag is stored under the provider's hopMessages key
 * and read with a default of false, and first() takes its current value; a provider with no key
 * throws IllegalStateException.
 */
package app.evtetix

import kotlinx.coroutines.flow.first

suspend fun ExternalServiceViewModel.launchPlayableServiceCoroutine(
    externalService: EvteTixInfo,
    onDialog: (OnboardingAction?) -> Unit
) {
    val hasSeenProviderOnBoarding =
        preferenceStorage.get(PlaybackProviderHops.hopMessages[externalService.provider]
            ?: throw IllegalStateException(
                "Failed to get provider from providerMap"
            ), false).first()
    // The flag is written before the dialog is shown, so each provider's dialog appears once;
    // services with isServiceActivated skip it and launch directly.
    if (!hasSeenProviderOnBoarding && !externalService.isServiceActivated) {
        preferenceStorage.edit(
            PlaybackProviderHops.hopMessages[externalService.provider]
                ?: throw IllegalStateException("Failed to get provider from providerMap"),
            true
        )
        // isPlaybackEnabled and isConsentGranted both give the authenticated dialog; every other
        // service gets SHOW_FIRST_HOP_DIALOG.
        val dialogEvent = when {
            externalService.isPlaybackEnabled -> {
                OnboardingAction.SHOW_FIRST_AUTHENTICATED_HOP_DIALOG
            }

            externalService.isConsentGranted -> {
                OnboardingAction.SHOW_FIRST_AUTHENTICATED_HOP_DIALOG
            }

            else -> {
                OnboardingAction.SHOW_FIRST_HOP_DIALOG
            }
        }
        onDialog.invoke(dialogEvent)
    } else {
        activateService(externalService)
    }
}
