/*
 * Three constants without data; EnumSwitchMaps numbers them 1, 3 and 2 in declaration order.
 */
package overriding;

public enum OverrideCompatibility {
   OVERRIDABLE,
   INCOMPATIBLE,
   CONFLICT;

   private OverrideCompatibility() {
   }
}
