/*
 * An LRU cache capped at 20 entries that appends the Integer key of each entry dropped to make
 * room to the owning QueueCache's evictedItemIds list.
 */
package cast.notification;

import checks.PlaybackSession;

import android.util.LruCache;

import java.util.ArrayList;

public final class ItemIdCache extends LruCache {
   public final QueueCache owner;

   public ItemIdCache(QueueCache owner) {
      super(20);
      this.owner = owner;
   }

   @Override
   public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
      Integer itemId = (Integer)key;
      // Explicit removals and replacements arrive with evicted false and are not recorded.
      if(evicted) {
         QueueCache owner = this.owner;
         ArrayList arrayList;
         PlaybackSession.checkNotNull((ArrayList)owner.evictedItemIds);
         arrayList = (ArrayList)owner.evictedItemIds;
         arrayList.add(itemId);
      }
   }
}
