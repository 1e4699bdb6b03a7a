/*
 * Handles completion of the two fetch requests a QueueCache issues: kind 0 for item ids and any
 * other kind for items. In both cases a non-zero code is logged as a warning along with the status
 * message, and the matching pending-request field is cleared so a new request may start. If item
 * ids are still queued, the shared fetch task is then rescheduled 500 ms out.
 */
package cast.notification;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.k;

import common.CastLogger;
import handlers.MainHandler;
import text.HashUtils;

import java.util.ArrayDeque;

public final class QueueResultCallback {
   public final QueueCache queueOwner;
   public final int kind;

   public QueueResultCallback(QueueCache queueOwner, int kind) {
      this.kind = kind;
      this.queueOwner = queueOwner;
   }

   public final void onResult(k result) {
      int kind = this.kind;
      StatusResult statusResult = (StatusResult)result;
      Status status;
      StringBuilder sb;
      switch(kind) {
      case 0:
         QueueCache owner = this.queueOwner;
         status = ((k)statusResult).b();
         int code = status.a;
         // Only a non-zero value is logged; zero passes silently.
         if(code != 0) {
            sb = HashUtils.buildMessage(code, "Error fetching queue item ids, statusCode=", ", statusMessage=");
            sb.append(status.b);
            String message = sb.toString();
            Object[] args = new Object[0];
            CastLogger logger = (CastLogger)owner.logger;
            Log.w(logger.tag, logger.format(message, args));
         }

         // The in-flight marker is cleared before rescheduling, so the next run is free to issue a
         // new request.
         owner.pendingItemIdsRequest = null;
         if(!((ArrayDeque)owner.pendingItemIds).isEmpty()) {
            Handler handler = (MainHandler)owner.handler;
            QueueTask task = (QueueTask)owner.fetchTask;
            // Removing the task before posting keeps at most one post queued; two results 100 ms
            // apart leave a single run 500 ms after the second.
            handler.removeCallbacks(task);
            handler.postDelayed(task, 500L);
         }
         break;
      default:
         QueueCache queue = this.queueOwner;
         Status status2 = ((k)statusResult).b();
         int statusCode = status2.a;
         if(statusCode != 0) {
            StringBuilder builder = HashUtils.buildMessage(statusCode, "Error fetching queue items, statusCode=", ", statusMessage=");
            builder.append(status2.b);
            String message = builder.toString();
            Object[] args = new Object[0];
            CastLogger logger = (CastLogger)queue.logger;
            Log.w(logger.tag, logger.format(message, args));
         }

         // QueueTask type 1 checks this field, so clearing it lets the next fetch be issued.
         queue.pendingItemsRequest = null;
         // Ids still queued here were added after the last request took its snapshot, so they need
         // another run.
         if(!((ArrayDeque)queue.pendingItemIds).isEmpty()) {
            Handler handler = (MainHandler)queue.handler;
            QueueTask task = (QueueTask)queue.fetchTask;
            handler.removeCallbacks(task);
            handler.postDelayed(task, 500L);
         }
      }

   }
}
