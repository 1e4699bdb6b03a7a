package gb.player;

import app.ui.helpers.UiUtils;
import enums.EnumEntries;

public enum VideoType {
   CLIP("clip"),
   EPISODE("episode"),
   EVENT("event"),
   MOVIE("movie"),
   SHORT("short"),
   TRAILER("trailer");

   /**
    * Built once from values() when the class initialises, in declaration order.
    */
   private static final EnumEntries $ENTRIES = UiUtils.createEnumEntries(values());
   private final String value;

   /**
    * value holds the lowercase string form, e.g. CLIP carries "clip".
    */
   private VideoType(String value) {
      this.value = value;
   }

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   public final String getValue() {
      return this.value;
   }
}
