/*
 * Builds, once at class load, an int array indexed by CastUIState ordinal that maps HIDDEN,
 * MINIFIED and EXPANDED to 1, 2 and 3.
 */
package chromecast;

import no.midedex.chromecast.models.CastUIState;

// Ordinal lookup table used by switch statements over DisplayMode.
public abstract class StateSwitchMaps {
   public static final int[] $SwitchMap$caststate$DisplayMode;

   static {
      int[] map = new int[CastUIState.values().length];
      try {
         // A constant missing at run time throws NoSuchFieldError, which is caught here and leaves
         // its slot 0.
         map[CastUIState.HIDDEN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[CastUIState.MINIFIED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[CastUIState.EXPANDED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$caststate$DisplayMode = map;
   }
}
