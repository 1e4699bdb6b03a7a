/*
 * Client-side binder proxy for NotificationActionsProvider that sends transaction code 4 or 3 for
 * each call, the codes NotificationActionsStub dispatches on, then reads the reply and recycles
 * the parcel.
 */
package cast.notification;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class NotificationActionsProxy extends com.google.android.gms.internal.cast.a_2 implements NotificationActionsProvider {
   public NotificationActionsProxy(IBinder binder, String notificationBuilder, int tickTime) {
      super(binder, notificationBuilder, tickTime);
   }

   @Override
   public final int[] getCompactViewActionIndices() throws RemoteException {
      Parcel parcel = this.w1(this.z0(), 4);
      int[] a = parcel.createIntArray();
      // Recycling after reading is safe because createIntArray has already copied the values into
      // a new array.
      parcel.recycle();
      return a;
   }

   @Override
   public final List getActions() throws RemoteException {
      Parcel parcel = this.w1(this.z0(), 3);
      ArrayList a = parcel.createTypedArrayList(CastAction.CREATOR);
      parcel.recycle();
      return a;
   }
}
