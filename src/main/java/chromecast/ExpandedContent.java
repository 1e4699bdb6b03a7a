/*
 * Renders the expanded cast player as a two-argument composable function bound to one
 * ExpandedController. Each invoke reads the cast controller's display mode, texts, playback state
 * and request status. HIDDEN emits nothing. Any other mode emits ComposeUtils.playerOverlay;
 * EXPANDED also registers ComposeHelpers.BackHandler, and an error status adds
 * NotificationUiUtils.showErrorDialog. Callback objects wrapping controller methods are built
 * inside guarded blocks and passed to those calls.
 */
package chromecast;

import android.content.Context;

import androidx.compose.runtime.S_2;
import androidx.compose.runtime.k;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import no.midedex.api.RequestStatus;
import no.midedex.app.chromecast.expanded.ExpandedController;

import app.ui2.ContextActions;
import app.callbacks2.ActionDispatcher;
import app.cast.CastPlaybackController;
import kotlin.Lazy;
import kotlin.Unit;
import app.player.PlayerFunctions;
import app.messaging.ui.NotificationUiUtils;
import app.channels.db.ComposeHelpers;
import app.ui.compose2.ComposeUtils;
import reflect.CallableReference;
import app.home.UiHelpers;

import caststate.CastPlaybackState;
import caststate.DisplayMode;

import kotlin.jvm.functions.Function0;
import functions.ComposableLambdaWithParam;
import kotlin.jvm.functions.Function2;

public final class ExpandedContent implements Function2 {
   public final ExpandedController controller;

   public ExpandedContent(ExpandedController controller) {
      this.controller = controller;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      o_2 composer = (o_2)composerArg;
      // With changed flags 6, 6 & 3 is 2, so if composer.z() also returns true only composer.N()
      // runs; flags 0, 1 or 3 always reach the else branch.
      if((((Number)changedArg).intValue() & 3) == 2 && composer.z()) {
         composer.N();
      } else {
         ExpandedController owner = this.controller;
         // Under HIDDEN nothing is emitted, the error dialog included.
         if((DisplayMode)owner.getCastController().displayMode.getValue() != DisplayMode.HIDDEN) {
            composer.S(-446256018);
            DisplayMode displayMode = (DisplayMode)owner.getCastController().displayMode.getValue();
            DisplayMode expandedMode = DisplayMode.EXPANDED;
            // Each callback block compares the object from composer.I() with k.a. A match, or
            // composer.h returning true for the dependency, builds a new callback and hands it to
            // composer.c0; otherwise the returned object is reused.
            S_2 empty = k.a;
            // Only EXPANDED passes an onBack dispatcher to ComposeHelpers.BackHandler; other
            // visible modes skip this block.
            if(displayMode == expandedMode) {
               composer.S(-446253549);
               ExpandedController backTarget = this.controller;
               boolean backChanged = composer.h(backTarget);
               Object rememberedBack = composer.I();
               if(backChanged || rememberedBack == empty) {
                  ActionDispatcher backAction = new ActionDispatcher(0, backTarget, ExpandedController.class, "onBack", "onBack()V", 0, 24);
                  composer.c0(backAction);
                  rememberedBack = backAction;
               }

               CallableReference backReference = (CallableReference)rememberedBack;
               composer.q(false);
               ComposeHelpers.BackHandler(false, (Function0)backReference, composer, 0, 1);
            }

            composer.q(false);
            CastPlaybackController playbackController = (CastPlaybackController)((Lazy)owner.playbackController).getValue();
            String title = (String)owner.getCastController().title.getValue();
            // If both description and fallbackDescription are null, shownDescription becomes the
            // four-letter text "null", because String.valueOf turns a null reference into that
            // string.
            String description = (String)owner.getCastController().description.getValue();
            // Falls back to the secondary text when no description is set
            String shownDescription = description == null ? String.valueOf((String)owner.getCastController().fallbackDescription.getValue()) : description;
            String subtitle = (String)owner.getCastController().subtitle.getValue();
            String label = (String)owner.getCastController().label.getValue();
            CastPlaybackState playbackState = owner.getCastController().getPlaybackState();
            composer.S(-446242125);
            ExpandedController onBackTarget = this.controller;
            boolean onBackChanged = composer.h(onBackTarget);
            Object rememberedOnBack = composer.I();
            if(onBackChanged || rememberedOnBack == empty) {
               rememberedOnBack = new ActionDispatcher(0, onBackTarget, ExpandedController.class, "onBack", "onBack()V", 0, 25);
               composer.c0(rememberedOnBack);
            }

            CallableReference onBackReference = (CallableReference)rememberedOnBack;
            composer.q(false);
            composer.S(-446240770);
            ExpandedController optionsTarget = this.controller;
            boolean optionsChanged = composer.h(optionsTarget);
            Object rememberedOptions = composer.I();
            if(optionsChanged || rememberedOptions == empty) {
               // Binds UiHelpers.showOptionsDialog to the controller and is cast to
               // ComposableLambdaWithParam so it fills playerOverlay's onSelect slot; the
               // descriptor lists Fragment, int, List, String and Function2 parameters.
               rememberedOptions = new PlayerFunctions(4, optionsTarget, UiHelpers.class, "showOptionsDialog", "showOptionsDialog(Landroidx/fragment/app/Fragment;ILjava/util/List;Ljava/lang/String;Lkotlin/jvm/functions/Function2;)V", 1, 2);
               composer.c0(rememberedOptions);
            }

            CallableReference optionsReference = (CallableReference)rememberedOptions;
            composer.q(false);
            // Argument order matches ExpandedContentWrapper's constructor: the playback state
            // fills the options slot, the options callback fills onSelect, and the back dispatcher
            // fills onBack, with 0 as flags.
            ComposeUtils.playerOverlay(playbackController, title, subtitle, shownDescription, label, playbackState, (ComposableLambdaWithParam)optionsReference, (Function0)onBackReference, composer, 0);
            RequestStatus status = (RequestStatus)owner.getCastController().requestStatus.getValue();
            RequestStatus.Error error;
            // Any other RequestStatus, null included, leaves error null and shows no dialog.
            if(status instanceof RequestStatus.Error) {
               error = (RequestStatus.Error)status;
            } else {
               error = null;
            }

            if(error != null) {
               // Throwable.getMessage() may be null, and it is passed on to showErrorDialog as is.
               String message = error.getThrowable().getMessage();
               Context context = (Context)composer.k(AndroidCompositionLocals_androidKt.b);
               composer.S(-1470247296);
               boolean contextChanged = composer.h(context);
               Object rememberedDismiss = composer.I();
               // The dismiss action depends only on the Context, so it is rebuilt under the same
               // test with the context as dependency.
               if(contextChanged || rememberedDismiss == empty) {
                  rememberedDismiss = new ContextActions(context, 1);
                  composer.c0(rememberedDismiss);
               }

               Function0 dismissAction = (Function0)rememberedDismiss;
               composer.q(false);
               NotificationUiUtils.showErrorDialog(message, null, dismissAction, composer, 0);
            }
         }
      }

      return Unit.INSTANCE;
   }
}
