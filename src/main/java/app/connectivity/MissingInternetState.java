/*
 * Singleton UiHelpers state printed as MissingInternet. equals accepts any instance of this class,
 * and hashCode returns a fixed value, so any other instance compares and hashes like INSTANCE.
 */
package app.connectivity;

import app.home.UiHelpers;

public final class MissingInternetState extends UiHelpers {
   public static final MissingInternetState INSTANCE = new MissingInternetState();

   public final boolean equals(Object obj) {
      if(this == obj) {
         return true;
      } else {
         return obj instanceof MissingInternetState ? true : false;
      }
   }

   public final int hashCode() {
      return -1229851038;
   }

   public final String toString() {
      return "MissingInternet";
   }
}
