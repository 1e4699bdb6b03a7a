/*
 * Adapts a CardChannel to the ITVChannel interface by copying its id and pairing it with a
 * caller-supplied service name; every getter returns a field fixed at construction.
 */
package app.swimlane.action;

import android.net.Uri;

import no.midedex.api.Logo;
import no.midedex.api.models.card.CardChannel;
import no.midedex.api.models.epg.ITVChannel;
import no.midedex.api.models.epg.TVChannelLinks;

public final class ChannelEntry implements ITVChannel {
    public final int channelId;
    public final String serviceName;
    public final TVChannelLinks links;

    public ChannelEntry(CardChannel channel, String serviceName) {
        this.channelId = channel.getId();
        this.serviceName = serviceName;
        // All five link slots are null, so callers get a non-null links object with nothing in it.
        this.links = new TVChannelLinks(null, null, null, null, null);
    }

    @Override
    public final Uri getAssetLogo(Logo logo) {
        return ITVChannel.DefaultImpls.getAssetLogo(this, logo);
    }

    @Override
    public final int getChannelId() {
        return channelId;
    }

    @Override
    public final String getServiceName() {
        return serviceName;
    }

    @Override
    public final TVChannelLinks get_links() {
        return links;
    }
}
