/*
 * Three shared SyleLiaPageSetup presets. standard and alternate use the eleven-argument
 * constructor, so they get posterImageWidth 125 and Spacing.standard spacing. large passes all
 * thirteen values, including 175 and Spacing.gap.
 */
package app.tv.layout;

public abstract class SyleLiaPageSetups {
   public static final SyleLiaPageSetup standard = new SyleLiaPageSetup(32.0F, 56.0F, 232.0F, 24.0F, 50.0F, 180.0F, (float)Float.NaN, Spacing.standard, Spacing.standard, Spacing.indent, 50.0F);
   public static final SyleLiaPageSetup large = new SyleLiaPageSetup(42.0F, 64.0F, 300.0F, 24.0F, 50.0F, 140.0F, 600.0F, 175.0F, Spacing.standard, Spacing.standard, Spacing.indent, 60.0F, Spacing.gap);
   public static final SyleLiaPageSetup alternate = new SyleLiaPageSetup(48.0F, 48.0F, 232.0F, 32.0F, 38.0F, 100.0F, 432.0F, 150.0F, 200.0F, Spacing.secondaryIndent, 60.0F);
}
