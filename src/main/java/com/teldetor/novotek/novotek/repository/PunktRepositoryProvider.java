/*
 * Dagger factory that builds PunktRepository, not PunktRepositoryAlt. get takes a RealmInitializer
 * from the stored provider and passes it to newInstance.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

public final class PunktRepositoryProvider implements dagger.internal.Factory<PunktRepository> {
    private final javax.inject.Provider<RealmInitializer> provider;

    public PunktRepositoryProvider(javax.inject.Provider<RealmInitializer> realmInitializerProvider) {
        this.provider = realmInitializerProvider;
    }

    public static PunktRepositoryProvider create(javax.inject.Provider<RealmInitializer> realmInitializerProvider) {
        return new PunktRepositoryProvider(realmInitializerProvider);
    }

    public static PunktRepository newInstance(RealmInitializer realmInitializer) {
        return new PunktRepository(realmInitializer);
    }

    @Override public PunktRepository get() {
        // No instance is kept, so every get returns a newly constructed PunktRepository.
        return newInstance(provider.get());
    }
}
