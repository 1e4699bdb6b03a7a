/*
 * Holds a swimlane Menu, a CardSize, four booleans and an l, and replays ViewDragUtils.MenuCard
 * with them when invoked with a composer. Arguments go out in the order they are declared here,
 * followed by the composer and the mask.
 */
package app.card.ui;

import app.channels.db.ViewDragUtils;
import kotlin.Unit;
import no.midedex.api.models.swimlane.Menu;

public final class SwimlaneMenuLambda implements app.functions.SuspendFunction2 {
   public final Menu menu;
   public final boolean selected;
   public final CardSize timeline;
   public final boolean enabled;
   public final boolean expanded;
   public final boolean focused;
   public final androidx.compose.ui.l modifier;
   public final int changedFlags;

   public SwimlaneMenuLambda(Menu menu, boolean selected, CardSize timeline, boolean enabled, boolean expanded, boolean focused, androidx.compose.ui.l modifier, int changedFlags) {
      this.menu = menu;
      this.selected = selected;
      this.timeline = timeline;
      this.enabled = enabled;
      this.expanded = expanded;
      this.focused = focused;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerRaw, Object changedRaw) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerRaw;
      ((Integer) changedRaw).getClass();
      // Forcing bit 0 means a stored value of 4 reaches MenuCard as 5.
      int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      CardSize timeline = this.timeline;
      boolean focused = this.focused;
      androidx.compose.ui.l modifier = this.modifier;
      ViewDragUtils.MenuCard(this.menu, this.selected, timeline, this.enabled, this.expanded, focused, modifier, composer, changed);
      return Unit.INSTANCE;
   }
}
