/*
 * Dagger factory that yields NewsRepository instances. get fetches a RealmInitializer from the
 * stored provider and hands it to newInstance.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

public final class NewsRepositoryProvider implements dagger.internal.Factory<NewsRepository> {
    private final javax.inject.Provider<RealmInitializer> provider;

    public NewsRepositoryProvider(javax.inject.Provider<RealmInitializer> realmInitializerProvider) {
        this.provider = realmInitializerProvider;
    }

    public static NewsRepositoryProvider create(javax.inject.Provider<RealmInitializer> realmInitializerProvider) {
        return new NewsRepositoryProvider(realmInitializerProvider);
    }

    public static NewsRepository newInstance(RealmInitializer realmInitializer) {
        return new NewsRepository(realmInitializer);
    }

    @Override public NewsRepository get() {
        // No caching: each call builds a separate NewsRepository.
        return newInstance(provider.get());
    }
}
