/*
 * Three shared ChromecastStyle presets that differ only in their float argument: 40 for standard,
 * 60 for large and 0 for alternate.
 */
package app.tv.layout;

public abstract class ShapePresets {
   public static final ChromecastStyle standard = new ChromecastStyle(40.0F);
   public static final ChromecastStyle large = new ChromecastStyle(60.0F);
   public static final ChromecastStyle alternate = new ChromecastStyle(0.0F);
}
