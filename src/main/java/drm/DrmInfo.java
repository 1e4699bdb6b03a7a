package drm;

import app.collections.CollectionHelpers;
import app.collections.MapHelpers;
import app.core.TwoValues;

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


    /**
     * Builds a multi-line summary with one "Label: value" line per field.
     */
    @Override
    public final String toString()
    {
        Map<String, String> entries = MapHelpers.mapOf(new TwoValues("Vendor", vendor), new TwoValues("Version", version), new TwoValues("Description", description), new TwoValues("Algorithms", algorithms), new TwoValues("Security level", securityLevel), new TwoValues("System ID", systemId), new TwoValues("HDCP Level", hdcpLevel), new TwoValues("Max HDCP Level", maxHdcpLevel), new TwoValues("Usage reporting support", usageReportingSupport), new TwoValues("Max number of sessions", maxSessions), new TwoValues("Number of open sessions", openSessions));
        Collection<String> collection = new ArrayList<>(entries.size());
        for (Map.Entry<String, String> entry : entries.entrySet())
        {
            // String concatenation turns an unset field into the text "null" rather than dropping
            // its line.
            collection.add(entry.getKey() + ": " + entry.getValue());
        }

        // Entries are joined with newline separators.
        return CollectionHelpers.joinToString(collection, "\n", null, null, null, 62);
    }
}
