/*
 * A TimerTask whose run dispatches on taskType over taskData. Type 0 passes a DelayedRemoval's
 * item ids to the client's updateItems and reposts itself after the delay. Type 1 sends a
 * QueueCache's queued ids as one FetchItemsOperation, or takes a failed result if the client is
 * not ready. It stores that result as the pending items request, hands it a kind-1
 * QueueResultCallback, then empties the queue. Type 2 submits a ScheduledTask to TaskRunner, and
 * any other type submits a DispatchRunnable wrapping this task.
 */
package cast.notification;

import app.task.ScheduledTask;

import checks.PlaybackSession;

import com.google.android.gms.common.api.internal.BasePendingResult;

import common.ArrayHelpers;
import common.CastLogger;
import dispatch.DispatchRunnable;
import tasks.TaskRunner;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.TimerTask;

public final class QueueTask extends TimerTask {
   public final int taskType;
   public final Object taskData;

   public QueueTask(Object obj, int type) {
      super();
      this.taskType = type;
      this.taskData = obj;
   }

   @Override
   public final void run() {
      int type = this.taskType;
      Object data = this.taskData;

      switch(type) {
      case 0:
         DelayedRemoval removal = (DelayedRemoval)data;
         RemoteMediaClient owner = removal.owner;
         HashSet itemIds = removal.itemIds;
         long delay = removal.delayMillis;
         CastLogger logger = RemoteMediaClient.logger;
         owner.updateItems(itemIds);
         removal.owner.handler.postDelayed(this, delay);
         break;
      case 1:
         QueueCache queue = (QueueCache)data;
         // The fetch runs only when ids are queued, no items request is in flight and the queue id
         // is non-zero; otherwise the ids stay queued for a later run.
         if(!((ArrayDeque)queue.pendingItemIds).isEmpty() && queue.pendingItemsRequest == null && queue.id != 0L) {
            ArrayDeque pending = (ArrayDeque)queue.pendingItemIds;
            int[] ints = ArrayHelpers.toIntArray(pending);
            RemoteMediaClient client = (RemoteMediaClient)queue.client;
            PlaybackSession.checkMainThread("Must be called from the main thread.");
            BasePendingResult pendingResult;
            if(!client.isReady()) {
               pendingResult = RemoteMediaClient.failedResult();
            } else {
               FetchItemsOperation operation = new FetchItemsOperation(client, ints);
               RemoteMediaClient.enqueue(operation);
               pendingResult = operation;
            }

            queue.pendingItemsRequest = pendingResult;
            pendingResult.g0(new QueueResultCallback(queue, 1));
            // The ids were already copied into ints, so clearing drops only ids included in this
            // request.
            pending.clear();
         }
         break;
      case 2:
         TaskRunner.submit((ScheduledTask)data);
         break;
      default:
         TaskRunner.submit(new DispatchRunnable(this, 8));
      }

   }
}
