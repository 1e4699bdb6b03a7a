/*
 * Builds at class load an insertion-ordered map that gives every EvteTixProvider its own boolean
 * DataStore preference key. The key name is "apphopping.hopped." followed by the provider id, and
 * the map keeps the order of the provider entries.
 */
package app.evtetix;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import no.midedex.api.models.title.EvteTixProvider;

import java.util.LinkedHashMap;

public abstract class PlaybackProviderHops {
    public static final LinkedHashMap<EvteTixProvider, Preferences.Key<Boolean>> hopMessages;

    static {
        final Iterable<EvteTixProvider> entries = (Iterable<EvteTixProvider>) EvteTixProvider.getEntries();
        // The capacity is derived from the provider count, with 10 assumed if the entries are not
        // a Collection, and it is raised to at least 16.
        final int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
        int n;
        if ((n = capacity) < 16) {
            n = 16;
        }
        final LinkedHashMap<EvteTixProvider, Preferences.Key<Boolean>> linkedHashMap = new LinkedHashMap<>(n);
        for (final EvteTixProvider evteTixProvider : entries) {
            // Keys are told apart only by provider id, so two providers with the same id would get
            // key objects with the same name.
            linkedHashMap.put(evteTixProvider, PreferencesKeys.booleanKey("apphopping.hopped." + evteTixProvider.getProviderId()));
        }
        hopMessages = linkedHashMap;
    }
}
