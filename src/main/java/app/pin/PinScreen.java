package app.pin;

public enum PinScreen {
    /**
     * PinModeMapping and PinModeMapper map these to switch cases 1 to 3.
     */
    Access,
    NewPin,
    ConfirmNewPin;

    private static final l8.a_2 entries = g0.c_2.p(values());

    public static l8.a_2 getEntries() {
        return entries;
    }
}
