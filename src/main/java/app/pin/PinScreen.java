/*
 * Names the three PIN screens: Access, NewPin and ConfirmNewPin. getEntries returns them as one
 * cached list.
 */
package app.pin;

public enum PinScreen {
    Access,
    NewPin,
    ConfirmNewPin;

    private static final kotlin.enums.EnumEntries<PinScreen> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<PinScreen> getEntries() {
        return entries;
    }
}
