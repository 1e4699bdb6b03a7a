/*
 * Names the ten attribute keys, each carrying a string value that getValue returns, plus a cached
 * entries list.
 */
package app.launchdarkly;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AttributeKey {
    Brand("Brand"),
    CustomerNumber("CustomerNumber"),
    CustomerType("CustomerType"),
    DeviceModel("DeviceModel"),
    DeviceType("DeviceType"),
    Manufacturer("Manufacturer"),
    OsVersion("OsVersion"),
    /**
     * This is the only key whose string differs from its constant name: it is lower case and drops
     * the User suffix.
     */
    NotAuthenticatedUser("notauthenticated"),
    RequestClient("RequestClient"),
    RequestClientVersion("RequestClientVersion");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    AttributeKey(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
