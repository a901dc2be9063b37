package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

/**
 * Provider that creates a new MovementRepository on each get(). The RealmInitializer comes from
 * the injected provider at call time.
 */
public final class MovementRepositoryProvider implements e.c.b_2<MovementRepository> {
    private final g.a.a<RealmInitializer> provider;

    public MovementRepositoryProvider(g.a.a<RealmInitializer> realmInitializerProvider) {
        this.provider = realmInitializerProvider;
    }

    public static MovementRepositoryProvider create(g.a.a<RealmInitializer> realmInitializerProvider) {
        return new MovementRepositoryProvider(realmInitializerProvider);
    }

    public static MovementRepository newInstance(RealmInitializer realmInitializer) {
        return new MovementRepository(realmInitializer);
    }

    @Override public MovementRepository get() {
        return newInstance(provider.get());
    }
}
