/*
 * Builds, once at class load, a table from each PlaybackAvailability ordinal to a case number from
 * 1 to 4 that a switch can branch on; a slot left at 0 matches no case.
 */
package app.evtetix;

public abstract class AvailabilitySwitchMap {
    public static final int[] $SwitchMap$app$evtetix$PlaybackAvailability;

    static {
        final int[] map = new int[PlaybackAvailability.values().length];
        try {
            // The case numbers follow this write order, not the ordinals. CONSENT_NOT_GRANTED has
            // ordinal 0 and gets 1, but APP_NOT_INSTALLED has ordinal 1 and gets 3, so map[1] is
            // 3. Each catch lets the table still build if that constant is missing at runtime.
            map[PlaybackAvailability.CONSENT_NOT_GRANTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PlaybackAvailability.SERVICE_NOT_ACTIVATED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PlaybackAvailability.APP_NOT_INSTALLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PlaybackAvailability.PLAYABLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$evtetix$PlaybackAvailability = map;
    }
}
