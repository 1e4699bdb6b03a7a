/*
 * Replays one of four small composable calls with a given composer: kind 0 calls ProviderSection,
 * 1 calls OptionItem, 2 calls AssetImageContent and 3 calls CornerBox. The text and enabled values
 * keep their own typed fields, while modifier, info and callback are untyped slots whose contents
 * differ by kind and are cast back in invoke. Each branch sets bit 0 of the stored flags before
 * d_2.V and returns e8.r_2.a.
 */
package app.sylelia;

import app.color.ColorState;
import app.layout.Alignment;
import app.security.ComposeUtils;
import app.text.TextStyleProvider;
import app.ui4.ScreenHelpers;
import app.tv.ui.TvComposables;
import app.compose3.ParcelAndUiHelpers;

public final class DialogContent implements q8.n_2 {
    public final int kind;
    public final String text;
    public final boolean enabled;
    /**
     * Holds a PrimaryButtonData in kind 0 and an androidx.compose.ui.l in kinds 1 to 3.
     */
    public final Object modifier;
    /**
     * Holds a q8.a_2 in kind 0, a String in kind 1, a ColorState in kind 2 and a TextStyleProvider
     * in kind 3.
     */
    public final Object info;
    /**
     * Holds a q8.a_2 in kind 0, a q8.k in kind 1, a TextStyleProvider in kind 2 and an Alignment
     * in kind 3.
     */
    public final Object callback;
    public final int changed;

    public DialogContent(boolean enabled, String text, PrimaryButtonData modifier, q8.a_2 info, q8.a_2 callback, int changed) {
        this.kind = 0;
        this.enabled = enabled;
        this.text = text;
        this.modifier = modifier;
        this.info = info;
        this.callback = callback;
        this.changed = changed;
    }

    public DialogContent(String text, boolean enabled, androidx.compose.ui.l modifier, String info, q8.k callback, int changed) {
        this.kind = 1;
        this.text = text;
        this.enabled = enabled;
        this.modifier = modifier;
        this.info = info;
        this.callback = callback;
        this.changed = changed;
    }

    public DialogContent(String text, androidx.compose.ui.l modifier, boolean enabled, ColorState info, TextStyleProvider callback, int changed) {
        this.kind = 2;
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.info = info;
        this.callback = callback;
        this.changed = changed;
    }

    public DialogContent(boolean enabled, androidx.compose.ui.l modifier, String text, TextStyleProvider info, Alignment callback, int changed) {
        this.kind = 3;
        this.enabled = enabled;
        this.modifier = modifier;
        this.text = text;
        this.info = info;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object id) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                // Bit 0 is forced on; for example, stored flags of 0 reach ProviderSection as
                // V(1).
                int changed = androidx.compose.runtime.d_2.V(this.changed | 1);
                ComposeUtils.ProviderSection(this.enabled, this.text,
                        (PrimaryButtonData) this.modifier,
                        (q8.a_2) this.info,
                        (q8.a_2) this.callback,
                        composerImpl, changed);
                break;
            }
            case 1: {
                androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                int changed = androidx.compose.runtime.d_2.V(this.changed | 1);
                TvComposables.OptionItem(this.text, this.enabled,
                        (androidx.compose.ui.l) this.modifier,
                        (String) this.info,
                        (q8.k) this.callback,
                        composerImpl, changed);
                break;
            }
            case 2: {
                androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                int changed = androidx.compose.runtime.d_2.V(this.changed | 1);
                ParcelAndUiHelpers.AssetImageContent(this.text,
                        (androidx.compose.ui.l) this.modifier,
                        this.enabled,
                        (ColorState) this.info,
                        (TextStyleProvider) this.callback,
                        composerImpl, changed);
                break;
            }
            // Reached only for kind 3, the one value the constructors set besides 0 to 2.
            default: {
                androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                int changed = androidx.compose.runtime.d_2.V(this.changed | 1);
                ScreenHelpers.CornerBox(this.enabled,
                        (androidx.compose.ui.l) this.modifier,
                        this.text,
                        (TextStyleProvider) this.info,
                        (Alignment) this.callback,
                        composerImpl, changed);
                break;
            }
        }
        return e8.r_2.a;
    }
}
