/*
 * Three shared ScheduleSetup presets; medium has the tallest card at 90, and the delimiter height
 * rises 0, 2, 4 from small to large.
 */
package app.tv.layout;

public abstract class ScheduleSetups {
    public static final ScheduleSetup small;
    public static final ScheduleSetup medium;
    public static final ScheduleSetup large;

    static {
        float f = 80;
        float dp1 = f;
        float f2 = 12;
        small = new ScheduleSetup(dp1, f2, 0);
        float f3 = 16;
        medium = new ScheduleSetup(90, f3, 2);
        large = new ScheduleSetup(70, f3, 4);
    }
}
