package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

/**
 * Provider that builds a new PaymentRepository on every get(), passing the RealmInitializer
 * obtained from the injected provider.
 */
public final class PaymentRepositoryProvider implements e.c.b_2<PaymentRepository> {
    private final g.a.a<RealmInitializer> provider;

    public PaymentRepositoryProvider(g.a.a<RealmInitializer> realmInitializerProvider) {
        this.provider = realmInitializerProvider;
    }

    public static PaymentRepositoryProvider create(g.a.a<RealmInitializer> realmInitializerProvider) {
        return new PaymentRepositoryProvider(realmInitializerProvider);
    }

    public static PaymentRepository newInstance(RealmInitializer realmInitializer) {
        return new PaymentRepository(realmInitializer);
    }

    @Override public PaymentRepository get() {
        return newInstance(provider.get());
    }
}
