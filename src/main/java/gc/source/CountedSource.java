/*
 * Wraps a source so that closing it releases one count on a pooled SourceEntry; the pool drops the
 * entry when the count reaches zero after removal was requested.
 */
package gc.source;

import java.io.IOException;

import app.io.FilterSource;
import app.io.SourceWrapper;

public final class CountedSource extends FilterSource {

   public boolean closed;
   public final SourcePool pool;
   public final SourceEntry entry;

   public CountedSource(SourceWrapper delegate, SourcePool pool, SourceEntry entry) {
      super(delegate);
      this.pool = pool;
      this.entry = entry;
   }

   @Override
   public final void close() throws IOException {
      super.close();
      // super.close() runs on every call, but only the first close decrements openSourceCount; if
      // super.close() throws, the count stays unchanged.
      if(!this.closed) {
         this.closed = true;
         SourcePool pool = this.pool;
         SourceEntry entry = this.entry;
         synchronized(pool) {
            --entry.openSourceCount;
            if(entry.openSourceCount == 0 && entry.pendingRemoval) {
               pool.removeEntry(entry);
            }
         }
      }
   }
}
