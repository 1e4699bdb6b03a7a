/*
 * Callback that receives a composer and re-enters one of two ProviderTheme composables with the
 * brand, content and change flags captured at construction; kind 0 picks ProviderThemeContent and
 * any other kind ThemedContentProvider.
 */
package app.theme;

import q8.n_2;

import app.core.r_2;

import no.midedex.utils.Brand;

public final class ComposeInvoker implements n_2 {
    public final int kind;
    public final Brand variant;
    public final O.a_2 content;
    public final int changed;

    /**
     * Note the argument order: the third argument becomes changed and the fourth becomes kind.
     */
    public ComposeInvoker(Brand brand, O.a_2 content, int i, int i2) {
        this.kind = i2;
        this.variant = brand;
        this.content = content;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
        switch (this.kind) {
            case 0: {
                // The low bit of changed is set before conversion; the second invoke argument is
                // never read.
                int updatedChanged = androidx.compose.runtime.d_2.V(this.changed | 1);
                O.a_2 composable = this.content;
                ProviderTheme.ProviderThemeContent(variant, composable, composer, updatedChanged);
                return r_2.a;
            }
            default: {
                int updatedChanged = androidx.compose.runtime.d_2.V(this.changed | 1);
                ProviderTheme.ThemedContentProvider(variant, this.content, composer, updatedChanged);
                return r_2.a;
            }
        }
    }
}
