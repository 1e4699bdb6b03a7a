/*
 * Suspend lambda that, given the MutablePreferences of an edit, writes into storageKey the union
 * of the set already stored there and keys. invoke makes a bound copy through create and runs
 * invokeSuspend on it at once; the body has no suspension point, so the merge completes in that
 * call and invoke returns Unit.
 */
package no.midedex.utils.preferenceStorage;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.Set;

/** Adds the given keys to the set stored under a preference key. */
public final class PreferenceSetMergeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only on copies made by create; it is the MutablePreferences receiver the body edits.
     */
    public Object preferences;
    public final Preferences.Key storageKey;
    public final Set keys;

    public PreferenceSetMergeLambda(Preferences.Key storageKey, Set keys, Continuation continuation) {
        super(2, continuation);
        this.storageKey = storageKey;
        this.keys = keys;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        PreferenceSetMergeLambda preferenceSetMergeLambda = new PreferenceSetMergeLambda(storageKey, keys, continuation);
        preferenceSetMergeLambda.preferences = receiver;
        return preferenceSetMergeLambda;
    }

    @Override
    public final Object invoke(Object mutablePreferences, Object continuation) {
        PreferenceSetMergeLambda preferenceSetMergeLambda = (PreferenceSetMergeLambda) create((MutablePreferences) mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped; it is always Unit since nothing suspends.
        preferenceSetMergeLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here before any preference is touched.
        ResultKt.throwOnFailure(object);
        MutablePreferences mutablePreferences = (MutablePreferences) preferences;
        Preferences.Key storageKey = this.storageKey;
        // With nothing stored yet, keys is written as given. Otherwise the stored set and keys
        // both go to SetsKt.plus, and its result is written.
        Set set = (Set) mutablePreferences.get(storageKey);
        Set keys = this.keys;
        // For example, stored {"a", "b"} and keys {"b", "c"} give {"a", "b", "c"}; a key already
        // present is not added twice.
        mutablePreferences.set(storageKey, set != null ? SetsKt.plus(set, (Iterable) keys) : keys);
        return Unit.INSTANCE;
    }
}
