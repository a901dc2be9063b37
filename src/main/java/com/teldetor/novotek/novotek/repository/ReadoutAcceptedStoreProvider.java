/*
 * Dagger factory for ReadoutAcceptedStore. Each get() asks the injected provider for a
 * RealmInitializer and passes it to newInstance, which builds a new store; the store ignores that
 * argument, so it only serves to satisfy the constructor.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

public final class ReadoutAcceptedStoreProvider implements dagger.internal.Factory<ReadoutAcceptedStore> {
    private final javax.inject.Provider<RealmInitializer> provider;

    public ReadoutAcceptedStoreProvider(javax.inject.Provider<RealmInitializer> provider) {
        this.provider = provider;
    }

    public static ReadoutAcceptedStore newInstance(RealmInitializer realmInitializer) {
        return new ReadoutAcceptedStore(realmInitializer);
    }

    public static ReadoutAcceptedStoreProvider create(javax.inject.Provider<RealmInitializer> provider) {
        return new ReadoutAcceptedStoreProvider(provider);
    }

    @Override
    public ReadoutAcceptedStore get() {
        return newInstance(this.provider.get());
    }
}
