/*
 * Dagger factory for ChargesRepository: get() asks the provider for a RealmInitializer and builds
 * a new repository on every call, create wraps a provider into a factory, and newInstance builds a
 * repository straight from an initializer.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

import javax.inject.Provider;

public final class ChargesRepositoryFactory
        implements dagger.internal.Factory<ChargesRepository> {
    private final Provider<RealmInitializer>
            provider;

    public ChargesRepositoryFactory(Provider<RealmInitializer> provider) {
        this.provider = provider;
    }

    @Override
    public ChargesRepository get() {
        return newInstance(provider.get());
    }

    public static ChargesRepositoryFactory create(Provider<RealmInitializer> provider) {
        return new ChargesRepositoryFactory(provider);
    }

    public static ChargesRepository newInstance(RealmInitializer realmInitializer) {
        return new ChargesRepository(realmInitializer);
    }
}
