package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

/**
 * Provider that creates a new ManagementRepository on each get(), passing it the RealmInitializer
 * taken from the injected provider at that moment.
 */
public final class ManagementRepositoryProvider implements e.c.b_2<ManagementRepository> {
    private final g.a.a<RealmInitializer> provider;

    public ManagementRepositoryProvider(g.a.a<RealmInitializer> realmInitializerProvider) {
        this.provider = realmInitializerProvider;
    }

    public static ManagementRepositoryProvider create(g.a.a<RealmInitializer> realmInitializerProvider) {
        return new ManagementRepositoryProvider(realmInitializerProvider);
    }

    public static ManagementRepository newInstance(RealmInitializer realmInitializer) {
        return new ManagementRepository(realmInitializer);
    }

    @Override public ManagementRepository get() {
        return newInstance(provider.get());
    }
}
