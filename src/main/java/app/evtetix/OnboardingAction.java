/*
 * Enumerates the onboarding steps a caller can choose between, from several provider-specific
 * dialogs to opening the consent page or downloading the app.
 */
package app.evtetix;


import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OnboardingAction {
    SHOW_ONBOARDING_DIALOG,
    SHOW_VIAPLAY_ONBOARDING_DIALOG,
    SHOW_TV2PLAY_ONBOARDING_DIALOG,
    SHOW_FIRST_HOP_DIALOG,
    SHOW_FIRST_AUTHENTICATED_HOP_DIALOG,
    GO_TO_CONSENT_PAGE,
    SHOW_MAX_ONBOARDING_DIALOG,
    DOWNLOAD_APP;

    private static final EnumEntries $ENTRIES;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        // The entries list is built once from values() and then shared, so getEntries does not
        // copy the array on every call.
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
