/*
 * Supplies the current request status of one swimlane. It reads the page view model's
 * swimlaneStatuses by the swimlane's id on every call, so it always sees the latest value.
 */
package app.collectionpage.compose;

import kotlin.jvm.functions.Function0;
import no.midedex.api.RequestStatus;
import no.midedex.api.models.swimlane.SwimlaneShallow;
import app.swimlane.PageViewModel;

public final class SwimlaneStatusProvider implements Function0 {
    public final PageViewModel repository;
    public final SwimlaneShallow swimlane;

    public SwimlaneStatusProvider(PageViewModel pageViewModel, SwimlaneShallow swimlaneShallow) {
        this.repository = pageViewModel;
        this.swimlane = swimlaneShallow;
    }

    @Override
    public final Object invoke() {
        RequestStatus requestStatus = (RequestStatus) this.repository.swimlaneStatuses.get(this.swimlane.getId());
        // A swimlane with no entry yet reports RequestStatus.Initial instead of null.
        return requestStatus == null ? RequestStatus.Initial.INSTANCE : requestStatus;
    }
}
