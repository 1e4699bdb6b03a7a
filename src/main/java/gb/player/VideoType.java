/*
 * Six video kinds, each holding its lowercase name as the getValue string; getEntries returns one
 * EnumEntries list built from values() at class load.
 */
package gb.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VideoType {
   CLIP("clip"),
   EPISODE("episode"),
   EVENT("event"),
   MOVIE("movie"),
   SHORT("short"),
   TRAILER("trailer");

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   private final String value;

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
