/*
 * One-shot actions that handleClick posts to uiAction for the screen to perform.
 */
package no.midedex.apphopping

enum class UIAction {
    SHOW_ONBOARDING_DIALOG,
    SHOW_VIAPLAY_ONBOARDING_DIALOG,
    SHOW_TV2PLAY_ONBOARDING_DIALOG,
    SHOW_FIRST_HOP_DIALOG,
    SHOW_FIRST_VIAPLAY_HOP_DIALOG,
    GO_TO_CONSENT_PAGE,
    DOWNLOAD_APP
}
