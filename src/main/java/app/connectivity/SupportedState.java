/*
 * Singleton AvailabilityState printed as Supported. equals accepts any instance of the class and
 * hashCode is fixed, so instances all match INSTANCE.
 */
package app.connectivity;

public final class SupportedState extends AvailabilityState {
   public static final SupportedState INSTANCE = new SupportedState();

   public final boolean equals(Object obj) {
      if(this == obj) {
         return true;
      } else {
         return obj instanceof SupportedState ? true : false;
      }
   }

   public final int hashCode() {
      return -4977420;
   }

   public final String toString() {
      return "Supported";
   }
}
