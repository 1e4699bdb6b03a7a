package app.sylelia;

public final class SectionAction implements q8.a_2 {

    public final int kind;

    public final SyleLiaPageData owner;
    public final SyleLiaViewModel handler;

    public SectionAction(SyleLiaPageData content, SyleLiaViewModel viewModel, int overload) {
        this.kind = overload;
        this.owner = content;
        this.handler = viewModel;
    }

    @Override
    public final Object e() {
        // Every kind runs the same fetch with the same page data and view model, so kind does not
        // alter the behavior.
        switch (this.kind) {
            case 0:
                SyleLiaPageKt.fetchContent(this.owner, this.handler);
                return e8.r_2.a;
            default:
                SyleLiaPageKt.fetchContent(this.owner, this.handler);

                return e8.r_2.a;
        }
    }
}
