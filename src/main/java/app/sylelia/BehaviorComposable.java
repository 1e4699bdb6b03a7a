/*
 * Holds the arguments for one of two UI calls and replays that call when invoke receives its two
 * arguments, with kind, fixed by the constructor that ran, picking the call. Kind 0, from the
 * ProviderVariantBehavior constructor, forwards to UiHelpers.ProviderVariantActionIcon; kind 1,
 * from the String constructor, forwards to TvComposables.UppercaseLabel. All fields are final and
 * set once, so an instance replays the same arguments on every invoke and returns e8.r_2.a.
 */
package app.sylelia;

import app.tv.ui.TvComposables;
import no.midedex.api.models.supercoverpage.ProviderVariantBehavior;
import player.UiHelpers;

public final class BehaviorComposable implements q8.n_2 {

   /**
    * Only ever 0 or 1, set by the constructor; invoke treats any value other than 0 as kind 1.
    */
   public final int kind;

    public final androidx.compose.ui.l modifier;
    /**
     * A ProviderVariantBehavior for kind 0 and a String for kind 1; invoke casts it back by kind,
     * so the two constructors are what keep the cast valid.
     */
    public final Object payload;
    public final long timeMillis;
    public final int index;
    public final int changed;

    public BehaviorComposable(androidx.compose.ui.l modifier, String payload, long timeMillis,
            int index, int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.payload = payload;
        this.timeMillis = timeMillis;
        this.index = index;
        this.changed = changed;
    }

    public BehaviorComposable(ProviderVariantBehavior payload, int index, long timeMillis,
            androidx.compose.ui.l modifier, int changed) {
        this.kind = 0;
        this.payload = payload;
        this.index = index;
        this.timeMillis = timeMillis;
        this.modifier = modifier;
        this.changed = changed;
    }


    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.o_2 composer;

        int i;
        switch (this.kind) {
            case 0:
                composer = (androidx.compose.runtime.o_2) p1;
                ((Integer) p2).getClass();
                // The stored changed value gets its lowest bit set before going through d_2.V,
                // e.g. 4 becomes 5.
                i = androidx.compose.runtime.d_2.V(this.changed | 1);

                UiHelpers.ProviderVariantActionIcon((ProviderVariantBehavior) this.payload,
                        this.index, this.timeMillis, this.modifier, composer, i);

                return e8.r_2.a;
            default:
                composer = (androidx.compose.runtime.o_2) p1;
                ((Integer) p2).getClass();
                // Kind 1 takes the bit-set value from index rather than changed, and passes
                // changed unaltered as the last argument of UppercaseLabel.
                i = androidx.compose.runtime.d_2.V(this.index | 1);

                TvComposables.UppercaseLabel(this.modifier, (String) this.payload,
                        this.timeMillis, composer, i, changed);

                return e8.r_2.a;
        }
    }
}
