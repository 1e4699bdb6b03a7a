/*
 * Base for queued requests against a RemoteMediaClient that complete as pending results. Unless
 * the operation is a prefetch, execute first walks the client's listeners and callbacks. It then
 * runs the subclass's performOperation while holding the client's lock. A zzap thrown there
 * completes the result with a status of code 2100 instead of propagating. getPendingResult creates
 * one ResultHandleImpl wrapper on first use and returns that same instance afterwards.
 */
package cast.notification;

import app.render.StringUtils;

import com.google.android.gms.cast.internal.zzap;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.k;

import common.ResultHandle;
import results.ResultHandleImpl;
import session.ClientCallback;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class QueueOperation extends BasePendingResult {
   public final boolean isPrefetch;
   public final RemoteMediaClient queueOwner;
   public ResultHandleImpl pendingResult;

   public QueueOperation(RemoteMediaClient queueOwner, boolean isPrefetch) {
      this.queueOwner = queueOwner;
      this.isPrefetch = isPrefetch;
   }

   @Override
   public final k c0(Status status) {
      // A given status is wrapped as a kind-1 StatusResult.
      return new StatusResult(status, 1);
   }

   public final ResultHandle getPendingResult() {
      if (this.pendingResult == null) {
         this.pendingResult = new ResultHandleImpl(this, 9);
      }

      return this.pendingResult;
   }

   public abstract void performOperation();

   public final void execute() {
      if(!this.isPrefetch) {
         Iterator iterator = this.queueOwner.listeners.iterator();
         if(iterator.hasNext()) {
            throw StringUtils.unexpectedElement(iterator);
         }

         for(ClientCallback callback : (CopyOnWriteArrayList<ClientCallback>)this.queueOwner.callbacks) {
            callback.getClass();
         }
      }

      try {
         // lets the catch below compile, performOperation does not declare zzap
         if(false) {
            throw (zzap)null;
         }

         // Holding the client's lock keeps performOperation from overlapping other code that
         // synchronizes on the same lock.
         synchronized(this.queueOwner.lock) {
            this.performOperation();
         }
      } catch (zzap e) {
         // A failure turns into a completed result carrying code 2100, so callers waiting on it
         // still get an answer.
         StatusResult result = new StatusResult(new Status(2100, null, null, null), 1);
         this.f0(result);
      }

   }
}
