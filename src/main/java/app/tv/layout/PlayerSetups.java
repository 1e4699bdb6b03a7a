/*
 * Three shared PlayerSetup presets built once at class load; the loading icon size grows 72, 80
 * and 96 from small to large.
 */
package app.tv.layout;

public abstract class PlayerSetups {
    public static final PlayerSetup small;
    public static final PlayerSetup medium;
    public static final PlayerSetup large;

    static {
        float f = 48;
        float f2 = 32;
        small = new PlayerSetup(f, f2, 72);
        float f3 = 54;
        medium = new PlayerSetup(f3, f3, 80);
        float f4 = 62;
        large = new PlayerSetup(f4, f4, 96);
    }
}
