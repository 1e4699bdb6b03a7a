/*
 * Renders one of two small composables with a captured darkTheme flag: NetworkStatusText for
 * previewId 0 and ColoredSpacer for any other id.
 */
package app.ui2;

import app.ui.util.UiHelpers;
import app.utils.AppUtilsKt;

public final class PreviewLambda implements q8.n_2 {
    /**
     * Only 0 is tested; 1, 7 or -1 all draw ColoredSpacer.
     */
    public final int previewId;
    public final boolean darkTheme;
    public final int changedFlags;

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.previewId) {
            case 0: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p0;
                ((Number) p1).intValue();
                // Both callees take the flag word first and darkTheme last, so changedFlags 0
                // arrives as d_2.V(1).
                UiHelpers.NetworkStatusText((androidx.compose.runtime.d_2.V((this.changedFlags) | 1)), composer, this.darkTheme);
                return e8.r_2.a;
            }
            default: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p0;
                ((Number) p1).intValue();
                AppUtilsKt.ColoredSpacer((androidx.compose.runtime.d_2.V((this.changedFlags) | 1)), composer, this.darkTheme);
                return e8.r_2.a;
            }
        }
    }

    /**
     * The first int is changedFlags and the second the id, so new PreviewLambda(0, 1, true) draws
     * ColoredSpacer.
     */
    public PreviewLambda(int i, int i8, boolean darkTheme)  {
        this.previewId = i8;
        this.darkTheme = darkTheme;
        this.changedFlags = i;
    }
}
