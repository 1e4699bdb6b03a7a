/*
 * Exposes collection-page view-model actions as a no-argument function. The kind code fixed at
 * construction picks which action runs, so one class serves several callbacks.
 */
package app.collectionpage.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import no.midedex.api.RequestStatus;
import no.midedex.app.collectionpage.CollectionPage;

public final class CollectionPageAction implements Function0 {
    public final int kind;
    public final CollectionPage page;

    public CollectionPageAction(CollectionPage page, int kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final Object invoke() {
        boolean loading = false;
        // Kind 0 resets and kind 2 returns a Boolean telling whether the current request status is
        // RequestStatus.Loading. Kind 1 and any other value reload with true. The action kinds
        // return Unit.
        switch (this.kind) {
            case 0:
                this.page.getCollectionViewModel().reset();
                return Unit.INSTANCE;
            case 1:
                this.page.getCollectionViewModel().reload(true);
                return Unit.INSTANCE;
            case 2:
                if (this.page.getCollectionViewModel().getRequestStatus() instanceof RequestStatus.Loading) {
                    loading = true;
                }
                return Boolean.valueOf(loading);
            default:
                this.page.getCollectionViewModel().reload(true);
                return Unit.INSTANCE;
        }
    }
}
