/*
 * Keeps a provider variant, its provider name and a start and end time, and on each invoke passes
 * them with the first argument and changed, its lowest bit set and run through d_2.V, to
 * UiHelpers.ProviderVariantTexts, then returns e8.r_2.a.
 */
package app.sylelia;

import no.midedex.api.models.supercoverpage.ProviderVariant;
import player.UiHelpers;

public final class ProviderVariantComposable implements q8.n_2 {

    public final ProviderVariant providerVariant;
    public final String providerName;
    public final long startTime;
    public final long endTime;

    public final int changed;

    public ProviderVariantComposable(no.midedex.api.models.supercoverpage.ProviderVariant providerVariant,
            String  providerName, long startTime, long endTime, int i) {
        this.providerVariant = providerVariant;
        this.providerName = providerName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p1;
        ((Integer) p2).intValue();
        // The lowest bit is forced on, e.g. changed 0 becomes 1 before d_2.V.
        int i = androidx.compose.runtime.d_2.V(this.changed | 1);

        UiHelpers.ProviderVariantTexts
                (providerVariant, providerName, startTime, endTime, composer, i);

        return e8.r_2.a;
    }
}
