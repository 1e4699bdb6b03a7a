/*
 * Three shared CardsSetup presets built from the same eight card-size types with different dp
 * numbers. Only standard passes a third value to Episode. Alternate's Hero ends in 6 where the
 * other two end in 4, and it uses a smaller Menu2 and Live.
 */
package app.tv.layout;

public abstract class CardsPresets {
   public static final CardsSetup standard = new CardsSetup(new StandardImageSize(160.0F, 90.0F), new Featured(216.0F, 122.0F), new Hero(680.0F, 350.0F, 335.0F, 4), new HeroPortrait(200.0F, 300.0F), new Live(110.0F, 140.0F), new Movie(137.0F, 200.0F), new Menu2(64.0F), new Episode(120.0F, 72.0F, 88.0F));
   public static final CardsSetup large = new CardsSetup(new StandardImageSize(192.0F, 108.0F), new Featured(260.0F, 146.0F), new Hero(870.0F, 540.0F, 335.0F, 4), new HeroPortrait(360.0F, 540.0F), new Live(110.0F, 140.0F), new Movie(137.0F, 200.0F), new Menu2(64.0F), new Episode(192.0F, 108.0F));
   public static final CardsSetup alternate = new CardsSetup(new StandardImageSize(192.0F, 108.0F), new Featured(260.0F, 146.0F), new Hero(828.0F, 280.0F, 500.0F, 6), new HeroPortrait(187.0F, 280.0F), new Live(90.0F, 115.0F), new Movie(137.0F, 200.0F), new Menu2(48.0F), new Episode(222.0F, 125.0F));
}
