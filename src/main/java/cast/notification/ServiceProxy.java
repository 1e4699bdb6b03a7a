/*
 * Declares no members of its own and only passes its constructor arguments to the superclass.
 */
package cast.notification;

import android.os.IBinder;

public final class ServiceProxy extends com.google.android.gms.internal.cast.a_2 {
   public ServiceProxy(IBinder binder, String notificationBuilder, int tickTime) {
      super(binder, notificationBuilder, tickTime);
   }
}
