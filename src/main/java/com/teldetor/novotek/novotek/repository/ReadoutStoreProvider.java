/*
 * Dagger factory for ReadoutStore: create wraps the RealmInitializer provider, and get() fetches
 * one instance from it and passes it to the static newInstance, producing a new ReadoutStore on
 * every call.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

public final class ReadoutStoreProvider implements dagger.internal.Factory<ReadoutStore> {
    private final javax.inject.Provider<RealmInitializer> provider;

    public ReadoutStoreProvider(javax.inject.Provider<RealmInitializer> provider) {
        this.provider = provider;
    }

    public static ReadoutStore newInstance(RealmInitializer realmInitializer) {
        return new ReadoutStore(realmInitializer);
    }

    public static ReadoutStoreProvider create(javax.inject.Provider<RealmInitializer> provider) {
        return new ReadoutStoreProvider(provider);
    }

    @Override
    public ReadoutStore get() {
        return newInstance(this.provider.get());
    }
}
