/*
 * Captures a card, its width, height and selection state, plus one extra content object, and on
 * invocation calls one of three card composables chosen by kind. The first constructor fixes kind
 * at 2 and stores an o_2 scope. The second takes kind from its caller and stores an l. Each branch
 * builds the changed mask from changedFlags rather than from the passed int.
 */
package app.card.ui;

import kotlin.Unit;
import app.home.UiHelpers;
import app.tv.compose.TvComposeUtils;
import app.tv.ui.TvComposables;
import no.midedex.api.models.card.Card;

public final class CardLambda implements app.functions.SuspendFunction2 {
   /**
    * Selects the branch: 0 runs TvComposables.CardContent, 1 runs TvComposeUtils.drawCardImage,
    * and any other value runs UiHelpers.rentalCardOverlay.
    */
   public final int kind;
   /**
    * Typed Object because its type depends on the constructor. Each branch casts it back, so kind
    * and content must agree, or the cast throws ClassCastException.
    */
   public final Object content;
   public final Card card;
   public final float width;
   public final float height;
   public final boolean selected;
   public final int changedFlags;

   public CardLambda(androidx.compose.foundation.layout.o_2 scope, Card card, float width, float height, boolean selected, int changedFlags) {
      this.kind = 2;
      this.content = scope;
      this.card = card;
      this.width = width;
      this.height = height;
      this.selected = selected;
      this.changedFlags = changedFlags;
   }

   public CardLambda(Card card, float width, float height, boolean selected, androidx.compose.ui.l content, int changedFlags, int kind) {
      this.kind = kind;
      this.card = card;
      this.width = width;
      this.height = height;
      this.selected = selected;
      this.content = content;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerRaw, Object changedRaw) {
      switch (this.kind) {
         case 0: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerRaw;
            ((Integer) changedRaw).getClass();
            // Bit 0 is forced on, so flags of 0 become 1.
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            boolean selected = this.selected;
            androidx.compose.ui.l modifier = (androidx.compose.ui.l) this.content;
            TvComposables.CardContent(this.card, this.width, this.height, selected, modifier, composer, changed);
            return Unit.INSTANCE;
         }
         case 1: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerRaw;
            ((Integer) changedRaw).getClass();
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            boolean selected = this.selected;
            androidx.compose.ui.l modifier = (androidx.compose.ui.l) this.content;
            TvComposeUtils.drawCardImage(this.card, this.width, this.height, selected, modifier, composer, changed);
            return Unit.INSTANCE;
         }
         // Reached by kind 2 from the first constructor, and by any kind other than 0 or 1 from
         // the second.
         default: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerRaw;
            ((Integer) changedRaw).intValue();
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            UiHelpers.rentalCardOverlay((androidx.compose.foundation.layout.o_2) this.content, this.card, this.width, this.height, this.selected, composer, changed);
            return Unit.INSTANCE;
         }
      }
   }
}
