/*
 * Dagger factory whose get and newInstance produce a CounterRepository, built from the
 * RealmInitializer supplied by the wrapped provider.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

public final class ManagementSourceProvider implements dagger.internal.Factory<CounterRepository> {
    private final javax.inject.Provider<RealmInitializer> provider;

    public ManagementSourceProvider(javax.inject.Provider<RealmInitializer> realmInitializerProvider) {
        this.provider = realmInitializerProvider;
    }

    public static ManagementSourceProvider create(javax.inject.Provider<RealmInitializer> realmInitializerProvider) {
        return new ManagementSourceProvider(realmInitializerProvider);
    }

    public static CounterRepository newInstance(RealmInitializer realmInitializer) {
        return new CounterRepository(realmInitializer);
    }

    @Override public CounterRepository get() {
        // Nothing is cached: every get resolves the provider again and constructs a fresh
        // CounterRepository.
        return newInstance(provider.get());
    }
}
