package app.onboarding

import app.evtetix.OnboardingAction
import com.strimmobile.R

/**
 * Where each step before a partner-service hop is shown: the onboarding, first-hop and consent
 * dialogs of the nav graph. DOWNLOAD_APP has none (the Play Store opens instead).
 */
object AppHelpers {
    val destinations: Map<OnboardingAction, Int> = mapOf(
        OnboardingAction.SHOW_ONBOARDING_DIALOG to R.id.externalAssetOnboarding,
        OnboardingAction.SHOW_VIAPLAY_ONBOARDING_DIALOG to R.id.externalAssetOnboardingViaplay,
        OnboardingAction.SHOW_TV2PLAY_ONBOARDING_DIALOG to R.id.externalAssetOnboardingTV2Play,
        OnboardingAction.SHOW_FIRST_HOP_DIALOG to R.id.externalAssetFirstHop,
        OnboardingAction.SHOW_FIRST_AUTHENTICATED_HOP_DIALOG to R.id.externalAssetFirstAuthenticatedHop,
        OnboardingAction.GO_TO_CONSENT_PAGE to R.id.externalAssetTV2Consent,
        OnboardingAction.SHOW_MAX_ONBOARDING_DIALOG to R.id.externalAssetOnboardingMax,
    )
}
