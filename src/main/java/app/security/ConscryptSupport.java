/*
 * Static checks around the Conscrypt security provider: whether its version is new enough, and
 * whether OkHttp's Conscrypt platform reports support.
 */
package app.security;

import org.conscrypt.Conscrypt;

public abstract class ConscryptSupport {
   // Whether the installed Conscrypt is at least version 2.1.0.
   public static boolean isConscryptVersionOk() {
      Conscrypt.Version version = Conscrypt.version();
      // Versions compare major first, then minor, then patch; e.g. 3.0.0 passes on major alone and
      // 2.0.9 fails on minor without patch being read.
      if (version.major() != 2) {
         return version.major() > 2;
      } else if (version.minor() != 1) {
         return version.minor() > 1;
      } else {
         return version.patch() >= 0;
      }
   }

   public static boolean isEnabled() {
      return okhttp3.internal.platform.ConscryptPlatform.Companion.isSupported();
   }
}
