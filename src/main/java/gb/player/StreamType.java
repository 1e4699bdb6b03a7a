package gb.player;

import app.ui.helpers.UiUtils;
import enums.EnumEntries;

public enum StreamType {
   LIVE("live"),
   /**
    * The value uses a hyphen, so ON_DEMAND maps to "on-demand" rather than to its name lowercased.
    */
   ON_DEMAND("on-demand");

   private static final EnumEntries $ENTRIES = UiUtils.createEnumEntries(values());
   private final String value;

   private StreamType(String value) {
      this.value = value;
   }

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   public final String getValue() {
      return this.value;
   }
}
