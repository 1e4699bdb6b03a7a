/*
 * Holds DRM library properties as public string fields, each null until set, and renders them as a
 * newline-separated list of "label: value" lines for display or logging.
 */
package drm;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * DRM library details.
 */
public final class DrmInfo
{
    public String vendor;
    public String version;
    public String description;
    public String algorithms;
    public String securityLevel;
    public String systemId;
    public String hdcpLevel;
    public String maxHdcpLevel;
    public String usageReportingSupport;
    public String maxSessions;
    public String openSessions;


    @Override
    public final String toString()
    {
        // The eleven keys are distinct literals, so no pair is lost, and Kotlin's mapOf keeps
        // insertion order, which fixes the printed line order.
        Map<String, String> entries = MapsKt.mapOf(new Pair<>("Vendor", vendor), new Pair<>("Version", version), new Pair<>("Description", description), new Pair<>("Algorithms", algorithms), new Pair<>("Security level", securityLevel), new Pair<>("System ID", systemId), new Pair<>("HDCP Level", hdcpLevel), new Pair<>("Max HDCP Level", maxHdcpLevel), new Pair<>("Usage reporting support", usageReportingSupport), new Pair<>("Max number of sessions", maxSessions), new Pair<>("Number of open sessions", openSessions));
        Collection<String> collection = new ArrayList<>(entries.size());
        for (Map.Entry<String, String> entry : entries.entrySet())
        {
            // String concatenation prints an unset field as the word null, for example "Max number
            // of sessions: null".
            collection.add(entry.getKey() + ": " + entry.getValue());
        }

        // Joins with a newline and an empty prefix and postfix; limit -1 disables truncation, so
        // the "..." marker is never emitted.
        return CollectionsKt.joinToString(collection, "\n", "", "", -1, "...", null);
    }
}
