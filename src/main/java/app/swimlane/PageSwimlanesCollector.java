/*
 * Suspend lambda that reads the swimlanes of a stored page and hands them to the view model's
 * initSwimlaneStatuses, finishing in one step without suspending.
 */
package app.swimlane;

import java.util.List;

import no.midedex.api.models.page.Page;
import no.midedex.api.models.swimlane.SwimlaneShallow;

public final class PageSwimlanesCollector extends k8.i_2 implements q8.n_2 {

    public final PageViewModel viewModel;
    public final Page page;

    public PageSwimlanesCollector(PageViewModel viewModel, Page page, i8.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.page = page;
    }

    @Override
    public final i8.d_2 create(Object object, i8.d_2 continuation) {
        // Each run gets a fresh instance bound to the same view model and page, and the incoming
        // object argument is ignored.
        return (i8.d_2)new PageSwimlanesCollector(this.viewModel, this.page, continuation);
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        return ((PageSwimlanesCollector)this.create(object, (i8.d_2)continuation)).invokeSuspend(e8.r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        j8.a_2 coroutineSingletons = j8.a_2.COROUTINE_SUSPENDED;
        ac.a_2.O(object);
        // The list is read when the body runs, not when the instance is constructed.
        List<SwimlaneShallow> list = this.page.getSwimlanes();
        this.viewModel.initSwimlaneStatuses(list);
        return e8.r_2.a;
    }
}
