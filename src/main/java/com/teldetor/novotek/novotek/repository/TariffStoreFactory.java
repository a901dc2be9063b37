/*
 * Dagger factory for TariffStore: get() takes a RealmInitializer from the provider and hands it to
 * the TariffStore constructor, giving a new store per call; create wraps a provider and
 * newInstance builds from a given initializer.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

import javax.inject.Provider;

public final class TariffStoreFactory implements dagger.internal.Factory<TariffStore> {
    private final Provider<RealmInitializer> provider;

    public TariffStoreFactory(Provider<RealmInitializer> provider) {
        this.provider = provider;
    }

    @Override
    public TariffStore get() {
        return newInstance(provider.get());
    }

    public static TariffStoreFactory create(Provider<RealmInitializer> provider) {
        return new TariffStoreFactory(provider);
    }

    public static TariffStore newInstance(RealmInitializer realmInitializer) {
        return new TariffStore(realmInitializer);
    }
}
