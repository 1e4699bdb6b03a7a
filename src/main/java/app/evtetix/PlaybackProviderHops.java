package app.evtetix;

import app.channels.db.ComposeHelpers;
import app.collections.CollectionsKt2;
import app.collections.MapSizing;
import no.midedex.api.models.title.EvteTixProvider;

import java.util.LinkedHashMap;

public abstract class PlaybackProviderHops {
    public static final LinkedHashMap hopMessages;

    static {
        final Iterable<EvteTixProvider> entries = (Iterable<EvteTixProvider>) EvteTixProvider.getEntries();
        // Sized for all providers but never below 16. For example, if capacityFor returns 4, 16 is
        // used.
        final int capacity = MapSizing.capacityFor(CollectionsKt2.sizeOrDefault(entries));
        int n;
        if ((n = capacity) < 16) {
            n = 16;
        }
        final LinkedHashMap linkedHashMap = new LinkedHashMap(n);
        // Keys keep provider entry order; each provider maps to an identifier built from its
        // provider id.
        for (final EvteTixProvider evteTixProvider : entries) {
            linkedHashMap.put(evteTixProvider, ComposeHelpers.createIdentifier("apphopping.hopped." + evteTixProvider.getProviderId()));
        }
        hopMessages = linkedHashMap;
    }
}
