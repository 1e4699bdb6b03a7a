/*
 * Binder interface that returns notification actions and the indices of the actions shown in the
 * compact view.
 */
package cast.notification;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface NotificationActionsProvider extends IInterface {
   int[] getCompactViewActionIndices() throws RemoteException;

   List getActions() throws RemoteException;
}
