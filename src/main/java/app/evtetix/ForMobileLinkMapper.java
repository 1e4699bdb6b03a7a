/*
 * Stateless singleton LinkMapper that builds ClientSpecificEvteTixLinks by copying the provider
 * fields from EvteTixLinks and attaching the given link and tracking unchanged.
 */
package app.evtetix;

import no.midedex.api.models.common.Tracking;
import no.midedex.api.models.links.ResourceLink;
import no.midedex.api.models.title.EvteTixLinks;
import no.midedex.api.models.title.EvteTixProvider;

public final class ForMobileLinkMapper extends LinkMapper {
    public static final ForMobileLinkMapper INSTANCE;

    static {
        INSTANCE = new ForMobileLinkMapper();
    }

    @Override
    public final ClientSpecificEvteTixLinks buildLink(final EvteTixLinks evteTixLinks, final ResourceLink link, final Tracking tracking) {
        final String displayName = evteTixLinks.getDisplayName();
        final String androidAppId = evteTixLinks.getAndroidAppId();
        final EvteTixProvider provider = evteTixLinks.getProvider();
        final String androidPlaybackUri = evteTixLinks.getAndroidPlaybackUri();
        // The constructor takes the provider first and the display name second, which is not the
        // order the fields are read above. Keep this argument order if the constructor changes.
        return new ClientSpecificEvteTixLinks(provider, displayName, androidAppId, androidPlaybackUri, link, tracking);
    }

    @Override
    public final boolean equals(final Object o) {
        boolean b = true;
        // Any two ForMobileLinkMapper instances count as equal because the class has no state. The
        // constant hashCode keeps equal objects hashing alike.
        if (this == o) return true;
        if (!(o instanceof ForMobileLinkMapper)) {
            b = false;
        }
        return b;
    }

    @Override
    public final int hashCode() {
        return 1106359972;
    }

    @Override
    public final String toString() {
        return "ForMobile";
    }
}
