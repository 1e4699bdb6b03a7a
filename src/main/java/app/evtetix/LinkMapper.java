/*
 * Strategy that turns provider links, a resource link and tracking data into a
 * ClientSpecificEvteTixLinks for one kind of client.
 */
package app.evtetix;

import no.midedex.api.models.common.Tracking;
import no.midedex.api.models.links.ResourceLink;
import no.midedex.api.models.title.EvteTixLinks;

public abstract class LinkMapper {
    public abstract ClientSpecificEvteTixLinks buildLink(final EvteTixLinks links, final ResourceLink link, final Tracking tracking);
}
