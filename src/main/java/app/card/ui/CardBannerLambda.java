/*
 * Holds the six arguments of a UiHelpers.ErrorMessage call and replays that call whenever it is
 * invoked with a composer. The stored flags, not the incoming int, decide the changed mask that is
 * passed on.
 */
package app.card.ui;

import app.ui.util.UiHelpers;

public final class CardBannerLambda implements app.functions.SuspendFunction2 {
   public final int rows;
   public final int columns;
   public final long seed;
   public final boolean enabled;
   public final boolean selected;
   public final int flags;

   public CardBannerLambda(int rows, int columns, long seed, boolean enabled, boolean selected, int flags1) {
      this.rows = rows;
      this.columns = columns;
      this.seed = seed;
      this.enabled = enabled;
      this.selected = selected;
      this.flags = flags1;
   }

   @Override
   public final Object invoke(Object composerRaw, Object changedRaw) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerRaw;
      ((Integer) changedRaw).getClass();
      // Bit 0 is set before the flags are normalised, so stored flags of 6 become 7.
      int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      UiHelpers.ErrorMessage(this.rows, this.columns, this.seed, this.enabled, this.selected, composer, changed);
      return app.core.Unit.INSTANCE;
   }
}
