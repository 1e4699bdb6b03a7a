/*
 * Holds a full set of ComposeUtils.playerOverlay arguments so the overlay can be rendered later as
 * a two-argument function taking a composer and flags.
 */
package chromecast;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.o_2;

import app.cast.CastPlaybackController;
import kotlin.Unit;
import app.ui.compose2.ComposeUtils;

import caststate.CastPlaybackState;

import kotlin.jvm.functions.Function0;
import functions.ComposableLambdaWithParam;
import kotlin.jvm.functions.Function2;

public final class ExpandedContentWrapper implements Function2 {
   public final CastPlaybackController playbackController;
   public final String title;
   public final String subtitle;
   public final String description;
   public final String label;
   public final CastPlaybackState options;
   public final ComposableLambdaWithParam onSelect;
   public final Function0 onBack;
   /**
    * The caller's flag word; invoke sets bit 0 before passing it on.
    */
   public final int changed;

   public ExpandedContentWrapper(CastPlaybackController playbackController, String title, String subtitle, String description, String label, CastPlaybackState options, ComposableLambdaWithParam onSelect, Function0 onBack, int changed) {
      this.playbackController = playbackController;
      this.title = title;
      this.subtitle = subtitle;
      this.description = description;
      this.label = label;
      this.options = options;
      this.onSelect = onSelect;
      this.onBack = onBack;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      o_2 composer = (o_2)composerArg;
      ((Integer)changedArg).intValue();
      // Uses the stored flags with bit 0 set, so 4 becomes 5, passed through d_2.V.
      int updatedChanged = d_2.V(this.changed | 1);
      ComposeUtils.playerOverlay(this.playbackController, this.title, this.subtitle, this.description, this.label, this.options, this.onSelect, this.onBack, composer, updatedChanged);
      return Unit.INSTANCE;
   }
}
