/*
 * Bundles a client, a delay and a set of item ids with a type-0 QueueTask that repeatedly passes
 * those ids to the client's updateItems.
 */
package cast.notification;

import java.util.HashSet;

public final class DelayedRemoval {
   public final RemoteMediaClient owner;
   public final long delayMillis;
   public final QueueTask removalTask = new QueueTask(this, 0);
   public final HashSet itemIds = new HashSet();
   public boolean isScheduled = false;

   public DelayedRemoval(RemoteMediaClient owner, long delayMillis) {
      this.owner = owner;
      this.delayMillis = delayMillis;
   }
}
