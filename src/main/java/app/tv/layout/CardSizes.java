/*
 * Holds three shared EpgSetup instances built once at class load; all pass 6 first and differ in
 * the remaining arguments.
 */
package app.tv.layout;

public abstract class CardSizes {
    public static final EpgSetup focused;
    public static final EpgSetup regular;
    public static final EpgSetup compact;

    static {
        float f = 6;
        float f2 = 60;
        focused = new EpgSetup(f, 16, 130, f2);
        regular = new EpgSetup(f, 8, 100, 70);
        compact = new EpgSetup(f, 4, 90, f2);
    }
}
