/*
 * Supplies the current RequestStatus of one swimlane, looked up in a PageViewModel each time it is
 * invoked.
 */
package app.swimlane;

import kotlin.jvm.functions.Function0;
import no.midedex.api.RequestStatus;
import no.midedex.api.models.swimlane.SwimlaneShallow;

public final class SwimlaneStatusProvider implements Function0 {
    public final PageViewModel viewModel;
    public final SwimlaneShallow swimlane;

    public SwimlaneStatusProvider(PageViewModel pageViewModel, SwimlaneShallow swimlaneShallow) {
        this.viewModel = pageViewModel;
        this.swimlane = swimlaneShallow;
    }

    @Override 
    public final Object invoke() {
        // Looked up by the swimlane's id on every invoke, so later changes to swimlaneStatuses are
        // seen. A stored value that is not a RequestStatus throws ClassCastException.
        RequestStatus requestStatus = (RequestStatus) this.viewModel.swimlaneStatuses.get(this.swimlane.getId());
        // When no status is stored for the id, the result is RequestStatus.Initial.INSTANCE, never
        // null.
        return requestStatus != null ? requestStatus : RequestStatus.Initial.INSTANCE;
    }
}
