/*
 * View model that keeps swimlane state in three compose runtime values: a request status starting
 * at RequestStatus.Initial, a derived swimlane value built from a SupplierAdapter bound to this
 * instance, and a selected swimlane starting as null. refresh hands a new LoadLayoutContinuation
 * for this instance to G9.C_2.w, so the loading work lives in that class.
 */
package app.swimlane;

import androidx.lifecycle.m0_2;
import androidx.lifecycle.s0_2;

import app.factory.DefaultFactory;
import no.midedex.utils.DispatcherProvider;
import no.midedex.api.ApiWrapper;
import no.midedex.api.RequestStatus;

public final class SwimlaneViewModel extends s0_2 {

    public final ApiWrapper apiWrapper;
    public final DispatcherProvider repository;
    public final androidx.compose.runtime.f0_2 requestStatus;
    public final androidx.compose.runtime.B_2 swimlanes;
    public final androidx.compose.runtime.f0_2 selectedSwimlane;

    public SwimlaneViewModel(ApiWrapper apiWrapper) {
        super();
        // The same DefaultFactory instance is stored as the repository field, typed as
        // DispatcherProvider.
        final DefaultFactory factory = new DefaultFactory(19);
        this.apiWrapper = apiWrapper;
        this.repository = factory;
        RequestStatus.Initial initial = RequestStatus.Initial.INSTANCE;
        androidx.compose.runtime.S_2 arg = androidx.compose.runtime.S_2.r;
        this.requestStatus = androidx.compose.runtime.d_2.K(initial, arg);
        final int index = 0;
        // The derived value gets this view model and selector 0 through SupplierAdapter.
        this.swimlanes = androidx.compose.runtime.d_2.D(new SupplierAdapter(this, index));
        this.selectedSwimlane = androidx.compose.runtime.d_2.K(null, arg);
    }

    public final void refresh() {
        G1.a_2 coroutineScope = m0_2.k(this);
        G9.C_2.w(coroutineScope, G9.K_2.a, null, new LoadLayoutContinuation(this, null), 2);
    }
}
