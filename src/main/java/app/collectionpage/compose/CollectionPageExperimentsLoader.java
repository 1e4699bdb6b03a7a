/*
 * Coroutine body that logs every experiment on a loaded page to analytics, then seeds the view
 * model's swimlane statuses from the page's swimlanes. create builds a fresh instance bound to the
 * same page and collection page, and invoke runs that copy's invokeSuspend with Unit. The body
 * never suspends, so it completes in one step and returns Unit.
 */
package app.collectionpage.compose;

import app.analytics.AnalyticsTracker;
import app.analytics.FirebaseEventTracker;
import kotlin.coroutines.Continuation;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.analytics2.MultiTypeEvent;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import no.midedex.api.models.page.Experiment;
import no.midedex.api.models.page.Page;
import no.midedex.app.collectionpage.CollectionPage;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.Iterator;

public final class CollectionPageExperimentsLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CollectionPage collectionPage;
    public final Page page;

    public CollectionPageExperimentsLoader(Page page, CollectionPage collectionPage, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.page = page;
        this.collectionPage = collectionPage;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationCallback) {
        return new CollectionPageExperimentsLoader(this.page, this.collectionPage, continuationCallback);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((CollectionPageExperimentsLoader) create(obj, obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with an exception, before any event is
        // logged.
        ResultKt.throwOnFailure(obj);
        Page page = this.page;
        Iterator it = ((Iterable) page.getExperiments()).iterator();
        while (it.hasNext()) {
            Experiment experiment = (Experiment) it.next();
            // The tracker comes from the collection page's lazy navigationProvider, which yields
            // the same instance after the first getValue. It must be a FirebaseEventTracker or the
            // cast throws.
            AnalyticsTracker value = (AnalyticsTracker) ((Lazy) this.collectionPage.navigationProvider).getValue();
            MultiTypeEvent event = new MultiTypeEvent(0, experiment.getId(), experiment.getVariant());
            ((FirebaseEventTracker) value).logEvent(event);
        }
        // This runs after the loop, so statuses are seeded even when the page has no experiments.
        this.collectionPage.getCollectionViewModel().initSwimlaneStatuses(page.getSwimlanes());
        return Unit.INSTANCE;
    }
}
