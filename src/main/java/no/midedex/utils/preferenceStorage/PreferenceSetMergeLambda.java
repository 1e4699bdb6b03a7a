package no.midedex.utils.preferenceStorage;

import f8.E_2;

import java.util.Set;

/** Adds the given keys to the set stored under a preference key. */
public final class PreferenceSetMergeLambda extends k8.i_2 implements q8.n_2 {
    public Object preferences;
    public final v1.e_2 storageKey;
    public final Set keys;

    public PreferenceSetMergeLambda(v1.e_2 storageKey, Set keys, i8.d_2 continuation) {
        super(2, continuation);
        this.storageKey = storageKey;
        this.keys = keys;
    }

    @Override
    public final i8.d_2 create(Object receiver, i8.d_2 continuation) {
        // Each run gets a fresh copy bound to its receiver, while storageKey and keys are shared.
        PreferenceSetMergeLambda preferenceSetMergeLambda = new PreferenceSetMergeLambda(storageKey, keys, continuation);
        preferenceSetMergeLambda.preferences = receiver;
        return preferenceSetMergeLambda;
    }

    @Override
    public final Object invoke(Object mutablePreferences, Object continuation) {
        // invokeSuspend never suspends, so unit is returned directly.
        PreferenceSetMergeLambda preferenceSetMergeLambda = (PreferenceSetMergeLambda) create((v1.b_2) mutablePreferences, (i8.d_2) continuation);
        e8.r_2 unit = e8.r_2.a;
        preferenceSetMergeLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        j8.a_2 coroutineSingletons = j8.a_2.COROUTINE_SUSPENDED;
        ac.a_2.O(object);
        v1.b_2 mutablePreferences = (v1.b_2) preferences;
        v1.e_2 storageKey = this.storageKey;
        // With nothing stored yet, keys is written as given. Otherwise the stored set and keys
        // both go to E_2.f0, and its result is written.
        Set set = (Set) mutablePreferences.c(storageKey);
        Set keys = this.keys;
        mutablePreferences.d(storageKey, set != null ? E_2.f0(set, (Iterable) keys) : keys);
        return e8.r_2.a;
    }
}
