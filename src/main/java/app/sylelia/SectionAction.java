/*
 * Calls SyleLiaPageKt.fetchContent with the stored page data and view model and returns
 * kotlin.Unit.INSTANCE; both kind branches make the same call, so kind does not change the
 * outcome.
 */
package app.sylelia;

public final class SectionAction implements kotlin.jvm.functions.Function0<Object> {

    public final int kind;

    public final SyleLiaPageData owner;
    public final SyleLiaViewModel handler;

    public SectionAction(SyleLiaPageData content, SyleLiaViewModel viewModel, int overload) {
        this.kind = overload;
        this.owner = content;
        this.handler = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SyleLiaPageKt.fetchContent(this.owner, this.handler);
                return kotlin.Unit.INSTANCE;
            default:
                SyleLiaPageKt.fetchContent(this.owner, this.handler);

                return kotlin.Unit.INSTANCE;
        }
    }
}
