/*
 * Holds the ten arguments of a ScreenHelpers.SectionContent call and replays it with a given
 * composer, passing every field in constructor order.
 */
package app.sylelia;

import no.midedex.api.models.supercoverpage.Section;
import app.ui4.ScreenHelpers;

public final class SectionContent implements q8.n_2 {
    public final String title;
    public final Section section;
    public final q8.k onSelect;
    public final q8.k onOpen;
    public final q8.o_2 onItem;
    public final SyleLiaViewModel viewModel;
    public final Object extra;
    public final q8.k onRetry;
    public final androidx.compose.ui.l modifier;
    /**
     * The caller's flags, kept as given; only invoke adjusts them.
     */
    public final int changed;

    public SectionContent(
            String title, Section section, q8.k onSelect,
            q8.k onOpen, q8.o_2 onItem,
            SyleLiaViewModel viewModel, Object extra, q8.k onRetry,
            androidx.compose.ui.l modifier, int changed) {
        this.title = title;
        this.section = section;
        this.onSelect = onSelect;
        this.onOpen = onOpen;
        this.onItem = onItem;
        this.viewModel = viewModel;
        this.extra = extra;
        this.onRetry = onRetry;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object id2) {
        androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
        // Bit 0 of the stored flags is set before d_2.V; for example, 8 becomes V(9). The extra
        // value is passed on as an untyped Object, exactly as stored.
        int changed = androidx.compose.runtime.d_2.V(this.changed | 1);
        ScreenHelpers.SectionContent(
                this.title,
                this.section,
                this.onSelect,
                this.onOpen,
                this.onItem,
                this.viewModel,
                this.extra,
                this.onRetry,
                this.modifier,
                composerImpl,
                changed);
        return e8.r_2.a;
    }
}
