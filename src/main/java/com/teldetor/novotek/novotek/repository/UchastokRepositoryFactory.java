/*
 * Dagger factory for UchastokRepository: get() fetches a RealmInitializer from the provider and
 * returns a newly built repository each time, create makes a factory around a provider, and
 * newInstance builds a repository from an initializer directly.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

import javax.inject.Provider;

public final class UchastokRepositoryFactory implements dagger.internal.Factory<UchastokRepository> {
    private final Provider<RealmInitializer> provider;

    public UchastokRepositoryFactory(Provider<RealmInitializer> provider) {
        this.provider = provider;
    }

    @Override
    public UchastokRepository get() {
        return newInstance(this.provider.get());
    }

    public static UchastokRepositoryFactory create(Provider<RealmInitializer> provider) {
        return new UchastokRepositoryFactory(provider);
    }

    public static UchastokRepository newInstance(RealmInitializer realmInitializer) {
        return new UchastokRepository(realmInitializer);
    }
}
