/*
 * Runnable that drains the head of a WorkQueue while its state is ACTIVE and the thread is not
 * interrupted, removing each head item the filter matches and stopping at the first one it does
 * not, or when the queue is empty.
 */
package app.work;

import logging.Log2;

public final class QueueWorker implements Runnable {
   public final WorkQueue worker;

   public QueueWorker(WorkQueue worker) {
      this.worker = worker;
   }

   @Override
   public final void run() {
      while(!Thread.interrupted() && this.worker.state == WorkerState.ACTIVE) {
         if (this.worker.queue.peek() == null) {
            break;
         }

         try {
            Object item = this.worker.queue.peek();
            if (item == null) {
               return;
            }

            if (this.worker.filter.matches(item)) {
               this.worker.queue.poll();
               continue;
            }
         } catch (Exception e) {
            // Setting the interrupt makes the next loop check of Thread.interrupted() return true,
            // so an exception ends the run right after it is logged.
            Thread.currentThread().interrupt();
            Log2.error("MobileCore", this.worker.getName(), "Exception encountered while processing item. " + e);
            continue;
         }

         // The head item was not handled; stop and leave it queued
         break;
      }
   }
}
