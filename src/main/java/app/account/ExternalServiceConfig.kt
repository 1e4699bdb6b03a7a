/*
 * Holds one external streaming service's display data and answers the EvteTixInfo queries from it.
 * The app id and display name come straight from the constructor, while the playback, consent and
 * activation checks each compare the stored provider with one fixed EvteTixProvider value. The
 * activated field is computed once from status when the object is built.
 */
package app.account

import app.evtetix.EvteTixInfo
import no.midedex.api.models.ExternalServiceStatus
import no.midedex.api.models.common.Tracking
import no.midedex.api.models.links.ResourceLink
import no.midedex.api.models.title.EvteTixProvider

data class ExternalServiceConfig(
    private val displayName: String,
    private val provider: EvteTixProvider,
    private val appId: String,
    private val status: ExternalServiceStatus,
    private val logoUrl: String?,
    val description: Int,
    val onboardingDialog: Int
) : EvteTixInfo {
    /**
     * Evaluated in the constructor, so a copy() with another status computes it again; as a body
     * property it is left out of the data class equals, hashCode and copy parameters.
     */
    val activated = (status == ExternalServiceStatus.ACTIVATED)
    /**
     * True only when the provider is VIAPLAY, whatever the status.
     */
    override fun isPlaybackEnabled(): Boolean {
        return getProvider() == EvteTixProvider.VIAPLAY
    }
    override fun getAndroidAppId(): String {
        return appId
    }
    override fun getAndroidPlaybackUri(): String? {
        return null
    }
    override fun getLink(): ResourceLink? {
        return null
    }
    override fun getTracking(): Tracking? {
        return null
    }
    /**
     * True only for MAX; neither status nor activated is consulted.
     */
    override fun isConsentGranted(): Boolean {
        return getProvider() == EvteTixProvider.MAX
    }
    /**
     * Decided by provider alone, so a TV2_PLAY config returns true for any status.
     */
    override fun isServiceActivated(): Boolean {
        return getProvider() == EvteTixProvider.TV2_PLAY
    }

    override fun getProvider(): EvteTixProvider {
        return provider
    }

    override fun getDisplayName(): String {
        return displayName
    }

    // Playback URI, playback reporting and tracking are always empty for this config.
    override fun toString(): String {
        // Lists the stored fields plus three fixed null entries; activated does not appear.
        return "ExternalServiceConfig(displayName=" + displayName + ", provider=" + provider +
            ", appId=" + appId +
            ", playbackUri=null, reportEvteTix=null, tracking=null, status=" + status +
            ", logoUrl=" + logoUrl + ", description=" + description + ", onboardingDialog=" +
            onboardingDialog + ")"
    }
}
