package cast.notification;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Result;

/**
 * Pairs a Status with an int kind; getStatus() returns the stored status as given.
 */
public final class StatusResult implements Result {
   public final int kind;
   public final Status status;

   public StatusResult(Status status, int kind) {
      this.kind = kind;
      this.status = status;
   }

   @Override
   public final Status getStatus() {
      return this.status;
   }
}
