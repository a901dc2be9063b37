/*
 * Dagger factory that builds a ManagementRepository from a RealmInitializer provider. create wraps
 * the provider, and get asks it for an initializer and calls newInstance.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

public final class ManagementRepositoryProvider implements dagger.internal.Factory<ManagementRepository> {
    private final javax.inject.Provider<RealmInitializer> provider;

    public ManagementRepositoryProvider(javax.inject.Provider<RealmInitializer> realmInitializerProvider) {
        this.provider = realmInitializerProvider;
    }

    public static ManagementRepositoryProvider create(javax.inject.Provider<RealmInitializer> realmInitializerProvider) {
        return new ManagementRepositoryProvider(realmInitializerProvider);
    }

    public static ManagementRepository newInstance(RealmInitializer realmInitializer) {
        return new ManagementRepository(realmInitializer);
    }

    @Override public ManagementRepository get() {
        // The provider is queried and a new repository is built on every call, so each get returns
        // a separate instance.
        return newInstance(provider.get());
    }
}
