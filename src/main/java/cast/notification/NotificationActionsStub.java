/*
 * Serves notification actions to binder callers: dispatchTransaction maps each transaction code to
 * an interface method and writes the result, or the wrapped options, into the reply parcel.
 * getActions picks a button set by asking the current cast session's media client whether it is
 * playing a live stream. Live streams get the REWIND_30 and FORWARD_30 seek steps, other streams
 * the REWIND_10 and FORWARD_10 steps, with toggle-playback between them and stop-casting last.
 */
package cast.notification;

import android.os.Parcel;

import app.channels.db.ViewDragUtils;
import app.logging.Logger3;

import binder.BinderStub;
import checks.PlaybackSession;
import collections.ArrayUtils2;

import com.google.android.gms.internal.cast.A_2;

import notifications.NotificationConfig;
import notifications.SeekStep;
import session.CastSession;
import session.SessionRegistry;
import session.SessionResult;
import wrappers.BinderWrapper;

import java.util.List;

public final class NotificationActionsStub extends BinderStub implements NotificationActionsProvider {
   public final NotificationConfig options;
   public NotificationActionsStub(NotificationConfig config){
      super("com.google.android.gms.cast.framework.media.INotificationActionsProvider", 1);
      options = config;

   }

   @Override
   public final int[] getCompactViewActionIndices() {
      // Throws NullPointerException if options is null; the value is not otherwise read here.
      options.getClass();
      return new int[]{0, 1, 2};
   }

   @Override
   public final List getActions() {
      options.getClass();
      // Starting at false means a missing result, registry, session or client, or any exception,
      // falls back to the non-live button set.
      boolean isLive = false;

      try {
         SessionResult sessionResult = SessionResult.current();
         if(sessionResult != null) {
            SessionRegistry cast = sessionResult.sessions();
            if(cast != null) {
               CastSession castSession = cast.currentCastSession();
               if(castSession != null) {
                  // Any exception from here on is caught below, logged, and leaves isLive false.
                  PlaybackSession.checkMainThread("Must be called from the main thread.");
                  RemoteMediaClient remoteMediaClient = castSession.client;
                  if(remoteMediaClient != null && remoteMediaClient.isLiveStream()) {
                     isLive = true;
                  }
               }
            }
         }
      } catch (Exception e) {
         Logger3.instance.log(e, "Failed to determine if the stream is live");
      }

      // Both lists hold four actions in the same order, so the compact indices 0, 1, 2 always pick
      // rewind, toggle and forward and never stop-casting.
      return isLive?ArrayUtils2.listOf(new CastAction[]{ViewDragUtils.toAction(SeekStep.REWIND_30), NotificationConfig.actionFor("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK"), ViewDragUtils.toAction(SeekStep.FORWARD_30), NotificationConfig.actionFor("com.google.android.gms.cast.framework.action.STOP_CASTING")}):ArrayUtils2.listOf(new CastAction[]{ViewDragUtils.toAction(SeekStep.REWIND_10), NotificationConfig.actionFor("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK"), ViewDragUtils.toAction(SeekStep.FORWARD_10), NotificationConfig.actionFor("com.google.android.gms.cast.framework.action.STOP_CASTING")});
   }

   @Override
   public final boolean dispatchTransaction(int command, Parcel parcel, Parcel reply) {
      // Codes 3 and 4 match the ones NotificationActionsProxy sends.
      switch (command) {
         case 4 :
            int[] compactViewActionIndices = getCompactViewActionIndices();
            reply.writeNoException();
            reply.writeIntArray(compactViewActionIndices);
            return true;
            
         case 3 :                         
            List actions = getActions();
            reply.writeNoException();
            reply.writeTypedList(actions);
            return true;
            
         case 2 :
            // Code 2 replies with the options object wrapped in a BinderWrapper so it can be
            // written to the parcel.
            BinderWrapper b = new BinderWrapper(options);
            reply.writeNoException();
            A_2.d(reply, b);
            return true;
         case 1 :
            reply.writeNoException();
            reply.writeInt(12451000);
            return true;
         default :                  
            // Unrecognised codes return false without writing a reply.
            return false;
         }        
         
   }
}
