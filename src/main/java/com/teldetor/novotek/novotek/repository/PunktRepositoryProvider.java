package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

/**
 * Provider that creates a new PunktRepository on each get(), handing it the RealmInitializer from
 * the injected provider at call time.
 */
public final class PunktRepositoryProvider implements e.c.b_2<PunktRepository> {
    private final g.a.a<RealmInitializer> provider;

    public PunktRepositoryProvider(g.a.a<RealmInitializer> realmInitializerProvider) {
        this.provider = realmInitializerProvider;
    }

    public static PunktRepositoryProvider create(g.a.a<RealmInitializer> realmInitializerProvider) {
        return new PunktRepositoryProvider(realmInitializerProvider);
    }

    public static PunktRepository newInstance(RealmInitializer realmInitializer) {
        return new PunktRepository(realmInitializer);
    }

    @Override public PunktRepository get() {
        return newInstance(provider.get());
    }
}
