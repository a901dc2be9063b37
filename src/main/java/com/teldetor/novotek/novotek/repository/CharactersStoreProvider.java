/*
 * Dagger factory that builds a new PunktRepositoryAlt from a RealmInitializer. get() pulls a fresh
 * RealmInitializer from the injected provider on every call and hands it to the static
 * newInstance, so each call yields a separate instance.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

public final class CharactersStoreProvider implements dagger.internal.Factory<PunktRepositoryAlt> {
    private final javax.inject.Provider<RealmInitializer> provider;

    public CharactersStoreProvider(javax.inject.Provider<RealmInitializer> provider) {
        this.provider = provider;
    }

    public static PunktRepositoryAlt newInstance(RealmInitializer realmInitializer) {
        return new PunktRepositoryAlt(realmInitializer);
    }

    public static CharactersStoreProvider create(javax.inject.Provider<RealmInitializer> provider) {
        return new CharactersStoreProvider(provider);
    }

    @Override
    public PunktRepositoryAlt get() {
        return newInstance(this.provider.get());
    }
}
