/*
 * Two stream kinds, each carrying the string "live" or "on-demand" from getValue; getEntries
 * returns one shared list built at class load.
 */
package gb.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StreamType {
   LIVE("live"),
   ON_DEMAND("on-demand");

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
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
