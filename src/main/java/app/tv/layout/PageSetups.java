/*
 * Three shared PageSetup instances built once at class load; each Padding gets
 * Dimens.bottomPadding as its bottom argument.
 */
package app.tv.layout;

public abstract class PageSetups {
    public static final PageSetup primary;
    public static final PageSetup secondary;
    public static final PageSetup tertiary;

    static {
        float f = Dimens.horizontalPadding;
        float f5 = Dimens.bottomPadding;
        // primary's margin uses Dimens.horizontalPadding for both start and top, with an end of
        // zero.
        primary = new PageSetup(new Padding(f, f, 0, f5), 0.0f, 6);
        float f4 = 32;
        float f6 = 22;
        secondary = new PageSetup(new Padding(f4, f6, f4, f5), 50, 4);
        float f7 = 45;
        tertiary = new PageSetup(new Padding(f7, f6, f7, f5), 0.0f, 6);
    }
}
