/*
 * Stores the arguments of a ScreenHelpers.BorderedBox call and replays it on invocation with the
 * supplied composer. The changed mask comes from the stored flags with bit 0 set, and index is
 * passed after the mask, in the last position.
 */
package app.card.ui;

import app.layout.Alignment;
import app.ui4.ScreenHelpers;

public final class CardOverlayLambda implements app.functions.SuspendFunction2 {
   public final boolean expanded;
   public final boolean focused;
   public final androidx.compose.ui.l modifier;
   public final boolean enabled;
   public final Alignment alignment;
   public final int flags;
   public final int index;

   public CardOverlayLambda(boolean expanded, boolean focused, androidx.compose.ui.l modifier, boolean enabled, Alignment alignment, int flags1, int index) {
      this.expanded = expanded;
      this.focused = focused;
      this.modifier = modifier;
      this.enabled = enabled;
      this.alignment = alignment;
      this.flags = flags1;
      this.index = index;
   }

   @Override
   public final Object invoke(Object composerRaw, Object changedRaw) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerRaw;
      ((Integer) changedRaw).getClass();
      int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      ScreenHelpers.BorderedBox(this.expanded, this.focused, this.modifier, this.enabled, this.alignment, composer, changed, this.index);
      return app.core.Unit.INSTANCE;
   }
}
