/*
 * Dagger factory for PaymentRepository. create wraps a RealmInitializer provider, and get passes
 * what that provider returns to newInstance.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

public final class PaymentRepositoryProvider implements dagger.internal.Factory<PaymentRepository> {
    private final javax.inject.Provider<RealmInitializer> provider;

    public PaymentRepositoryProvider(javax.inject.Provider<RealmInitializer> realmInitializerProvider) {
        this.provider = realmInitializerProvider;
    }

    public static PaymentRepositoryProvider create(javax.inject.Provider<RealmInitializer> realmInitializerProvider) {
        return new PaymentRepositoryProvider(realmInitializerProvider);
    }

    public static PaymentRepository newInstance(RealmInitializer realmInitializer) {
        return new PaymentRepository(realmInitializer);
    }

    @Override public PaymentRepository get() {
        // Each call constructs a new PaymentRepository; the factory holds only the provider.
        return newInstance(provider.get());
    }
}
