package no.midedex.utils.preferenceStorage;

import android.content.Context;

import no.midedex.utils.DispatcherProvider;

import onboarding.OnboardingFunction;

public final class PreferenceStorageDatabase extends PreferenceStorage {

    @Override
    public final q8.k migrations() {
        return new OnboardingFunction(4);
    }

    @Override
    public final PreferenceStoreType store() {
        return SettingsStore.INSTANCE;
    }

    public PreferenceStorageDatabase(Context context, DispatcherProvider scopeProvider) {
        super(context, scopeProvider);
    }
}
