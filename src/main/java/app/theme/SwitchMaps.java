/*
 * Tables mapping enum ordinals to 1-based switch case numbers, with 0 for any constant not listed.
 */
package app.theme;

import no.midedex.utils.Brand;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$app$theme$DeviceType;
    public static final int[] $SwitchMap$app$time$Brand;

    static {
        // Given DeviceType's declaration order this yields [3, 2, 1]; each store sits in its own
        // try, so a missing constant leaves its slot 0.
        int[] deviceTypeMap = new int[DeviceType.values().length];
        try {
            deviceTypeMap[DeviceType.MOBILE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            deviceTypeMap[DeviceType.TABLET.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            deviceTypeMap[DeviceType.TV.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$theme$DeviceType = deviceTypeMap;
        // Only STRIM gets 1; every other Brand ordinal stays 0.
        int[] brandMap = new int[Brand.values().length];
        try {
            brandMap[Brand.STRIM.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$time$Brand = brandMap;
    }
}
