/*
 * Answers every EvteTixInfo query straight from its constructor fields, while the playback,
 * consent and activation flags each come from comparing the provider with one fixed value.
 */
package app.evtetix

import no.midedex.api.models.common.Tracking
import no.midedex.api.models.links.ResourceLink
import no.midedex.api.models.title.EvteTixProvider

data class ClientSpecificEvteTixLinks (
    private val provider: EvteTixProvider,
    private val displayName: String,
    private val appId: String,
    private val playbackUri: String,
    private val reportEvteTix: ResourceLink?,
    private val tracking: Tracking?
): EvteTixInfo {
    override fun getTracking(): Tracking? {
        return tracking
    }

    override fun isPlaybackEnabled(): Boolean {
        // True only for VIAPLAY; every other provider, MAX and TV2_PLAY included, reports false.
        return provider == EvteTixProvider.VIAPLAY
    }

    override fun getProvider(): EvteTixProvider {
        return provider
    }

    /**
     * The provider's name, as the button texts and dialogs show it.
     */
    override fun getDisplayName(): String {
        return displayName
    }

    /**
     * The launcher fires a report request at this link before starting the app; null skips the
     * report.
     */
    override fun getLink(): ResourceLink? {
        return reportEvteTix
    }

    override fun isConsentGranted(): Boolean {
        // True only for MAX, independent of the playback and activation flags.
        return provider == EvteTixProvider.MAX
    }

    override fun isServiceActivated(): Boolean {
        // True only for TV2_PLAY.
        return provider == EvteTixProvider.TV2_PLAY
    }

    override fun getAndroidAppId(): String {
        return appId
    }

    /**
     * The launcher parses this value as the intent URI.
     */
    override fun getAndroidPlaybackUri(): String {
        return playbackUri
    }
}
