/*
 * Contract for what a caller needs to know about one provider's external playback link: its
 * Android launch details, its resource link and tracking, and flags for consent, playback and
 * service activation.
 */
package app.evtetix;

import no.midedex.api.models.common.Tracking;
import no.midedex.api.models.links.ResourceLink;
import no.midedex.api.models.title.EvteTixProvider;

public interface EvteTixInfo {
    String getAndroidAppId();

    String getAndroidPlaybackUri();

    String getDisplayName();

    ResourceLink getLink();

    EvteTixProvider getProvider();

    Tracking getTracking();

    boolean isConsentGranted();

    boolean isPlaybackEnabled();

    boolean isServiceActivated();
}
