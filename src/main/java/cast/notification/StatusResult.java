package cast.notification;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.k;

/**
 * Pairs a Status with an int kind; b() returns the stored status as given.
 */
public final class StatusResult implements k {
   public final int kind;
   public final Status status;

   public StatusResult(Status status, int kind) {
      this.kind = kind;
      this.status = status;
   }

   @Override
   public final Status b() {
      return this.status;
   }
}
