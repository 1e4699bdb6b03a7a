/*
 * Analytics event named "consumption_update" that builds its stream parameters from either a live
 * channel or a title and a device type. All the work is in StreamOrWidgetEvent, which both
 * constructors delegate to.
 */
package app.analytics2;

import android.os.Bundle;

import no.midedex.api.models.epg.ITVChannel;
import no.midedex.api.models.title.Title;

public final class ConsumptionUpdateEvent extends StreamOrWidgetEvent {
    @Override
    public String getEventName() {
        return "consumption_update";
    }

    @Override
    public Bundle getParameters() {
        // Returns the inherited stream bundle (built from the channel or title at construction).
        return super.getParameters();
    }

    /**
     * Use this form for a live channel; the title form below covers the title case, and both feed
     * the same base class.
     */
    public ConsumptionUpdateEvent(ITVChannel channel, DeviceType deviceType) {
        super(channel, deviceType);
    }

    public ConsumptionUpdateEvent(Title title, DeviceType deviceType) {
        super(title, deviceType);
    }
}
