/*
 * Turns a one-argument action and a StackedContent into a no-argument function. Kind 0 passes the
 * content's default provider variant to the action, and any other kind passes the content itself.
 * Either way the action's result is dropped and Unit is returned.
 */
package app.sylelia;

import no.midedex.api.models.supercoverpage.ProviderVariant;
import no.midedex.api.models.supercoverpage.StackedContent;

public final class StackedContentAction implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final kotlin.jvm.functions.Function1<Object, ?> action;
    public final StackedContent content;

    public StackedContentAction(kotlin.jvm.functions.Function1<Object, ?> action, StackedContent content, int kind) {
        this.kind = kind;
        this.action = action;
        this.content = content;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // content must be non-null here, since a method is called on it; other kinds pass
                // it on as stored.
                ProviderVariant dv = content.getDefaultProviderVariant();
                action.invoke(dv);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                action.invoke(content);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
