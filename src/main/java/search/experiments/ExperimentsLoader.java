/*
 * Coroutine body that sends one analytics event for each experiment on a successfully loaded page.
 * invoke builds a fresh copy through create, carrying the same status and page, and runs it at
 * once. invokeSuspend never suspends: it walks the experiments in order and logs a MultiTypeEvent
 * carrying each experiment's id and variant.
 */
package search.experiments;

import app.analytics.AnalyticsTracker;
import app.analytics.FirebaseEventTracker;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import no.midedex.api.RequestStatus;
import no.midedex.api.models.page.Experiment;
import no.midedex.api.models.page.Page;
import no.midedex.app.searchpage.SearchPage;

import app.analytics2.MultiTypeEvent;

import kotlin.ResultKt;

public final class ExperimentsLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RequestStatus.Success status;
    public final SearchPage page;

    public ExperimentsLoader(RequestStatus.Success success, SearchPage searchPage, Continuation continuation) {
        super(2, continuation);
        this.status = success;
        this.page = searchPage;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExperimentsLoader(this.status, this.page, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((ExperimentsLoader) create(obj, obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // status must hold a Page, or the cast fails. An empty experiment list logs nothing and
        // returns Unit straight away.
        Iterator<Experiment> it = ((Page) this.status.getData()).getExperiments().iterator();
        while (it.hasNext()) {
            Experiment next = it.next();
            // The tracker is fetched from page.stateLazy on every pass. A kotlin Lazy returns the
            // same value after its first computation, so each event goes to one tracker.
            AnalyticsTracker analyticsTracker = (AnalyticsTracker) ((Lazy) this.page.stateLazy).getValue();
            // The event's first argument is fixed at 0. The tracker must be a
            // FirebaseEventTracker, or the cast on the next line throws ClassCastException.
            MultiTypeEvent multiTypeEvent = new MultiTypeEvent(0, next.getId(), next.getVariant());
            ((FirebaseEventTracker) analyticsTracker).logEvent(multiTypeEvent);
        }
        return Unit.INSTANCE;
    }
}
