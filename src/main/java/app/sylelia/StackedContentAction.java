package app.sylelia;

import no.midedex.api.models.supercoverpage.ProviderVariant;
import no.midedex.api.models.supercoverpage.StackedContent;

public final class StackedContentAction implements q8.a_2 {
    public final int kind;
    public final q8.k action;
    public final StackedContent content;

    public StackedContentAction(q8.k action, StackedContent content, int kind) {
        this.kind = kind;
        this.action = action;
        this.content = content;
    }

    @Override
    public final Object e() {
        // Kind 0 passes the content's default provider variant, and any other kind passes the
        // StackedContent itself. The action must accept whichever type its kind supplies.
        switch (kind) {
            case 0: {
                ProviderVariant dv = content.getDefaultProviderVariant();
                action.invoke(dv);
                return e8.r_2.a;
            }
            default: {
                action.invoke(content);
                return e8.r_2.a;
            }
        }
    }
}
