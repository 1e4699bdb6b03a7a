/*
 * Replays one of three composable calls later with a given composer: kind 0 calls UpgradeInfo,
 * kind 1 calls LoadingIndicator, and any other kind calls renderSlot. The three-argument
 * constructor always picks renderSlot; the four-argument one takes its kind from the caller.
 */
package app.sylelia;

import app.tv.ui.TvComposables;
import app.utils.AppUtils;

public final class ComposableDelegate implements q8.n_2 {
    public final int kind;
    public final int changed;
    public final Object content;
    public final int index;

    public ComposableDelegate(int changed, int index, q8.a_2 content) {
        this.kind = 2;
        this.changed = changed;
        this.content = content;
        this.index = index;
    }

    public ComposableDelegate(androidx.compose.ui.l content, int changed, int index, int kind) {
        this.kind = kind;
        this.content = content;
        this.changed = changed;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object id) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                int changed = androidx.compose.runtime.d_2.V(this.changed | 1);
                androidx.compose.ui.l modifier = (androidx.compose.ui.l) this.content;
                TvComposables.UpgradeInfo(modifier, composerImpl, changed, this.index);
                break;
            }
            case 1: {
                androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                int changed = androidx.compose.runtime.d_2.V(this.changed | 1);
                androidx.compose.ui.l modifier = (androidx.compose.ui.l) this.content;
                AppUtils.LoadingIndicator(modifier, composerImpl, changed, this.index);
                break;
            }
            default: {
                androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                // In this branch the roles swap: index is the value ORed with 1 and passed through
                // d_2.V, while changed goes to renderSlot as its first argument. For example, new
                // ComposableDelegate(3, 8, c) passes 3 and V(9).
                int changed = androidx.compose.runtime.d_2.V(this.index | 1);
                q8.a_2 callback = (q8.a_2) this.content;
                AppUtils.renderSlot(this.changed, callback, composerImpl, changed);
                break;
            }
        }
        return e8.r_2.a;
    }
}
