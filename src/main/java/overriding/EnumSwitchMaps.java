/*
 * Builds three ordinal-indexed int arrays at class load, for Modality, OverrideCompatibility and
 * OverrideResult. The constants are numbered from 1, so a slot value of 0 marks a constant with no
 * case.
 */
package overriding;

import descriptors.Modality;

// Ordinal lookup tables used by switch statements over these enums.
public abstract class EnumSwitchMaps {
   public static final int[] $SwitchMap$descriptors$Modality = new int[Modality.values().length];
   public static final int[] $SwitchMap$overriding$OverrideCompatibility;
   public static final int[] $SwitchMap$overriding$OverrideResult;

   static {
      // Every assignment has its own try, so a constant removed at run time raises
      // NoSuchFieldError. The error is caught and leaves that slot 0, while the remaining slots
      // are still filled.
      try {
         $SwitchMap$descriptors$Modality[Modality.FINAL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$descriptors$Modality[Modality.SEALED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$descriptors$Modality[Modality.OPEN.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$descriptors$Modality[Modality.ABSTRACT.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      // Case numbers follow the order written here, not declaration order: OverrideCompatibility
      // declares OVERRIDABLE, INCOMPATIBLE, CONFLICT, so this array becomes [1, 3, 2].
      $SwitchMap$overriding$OverrideCompatibility = new int[OverrideCompatibility.values().length];
      try {
         $SwitchMap$overriding$OverrideCompatibility[OverrideCompatibility.OVERRIDABLE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$overriding$OverrideCompatibility[OverrideCompatibility.CONFLICT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$overriding$OverrideCompatibility[OverrideCompatibility.INCOMPATIBLE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      // OverrideResult gets four case numbers, with UNKNOWN as 4; the array length comes from
      // OverrideResult.values() at run time.
      $SwitchMap$overriding$OverrideResult = new int[OverrideResult.values().length];
      try {
         $SwitchMap$overriding$OverrideResult[OverrideResult.OVERRIDABLE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$overriding$OverrideResult[OverrideResult.CONFLICT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$overriding$OverrideResult[OverrideResult.INCOMPATIBLE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$overriding$OverrideResult[OverrideResult.UNKNOWN.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
   }
}
