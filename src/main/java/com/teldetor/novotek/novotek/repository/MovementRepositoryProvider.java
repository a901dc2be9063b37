/*
 * Dagger factory for MovementRepository. create stores a RealmInitializer provider, and get passes
 * the initializer it yields to newInstance, which calls the constructor.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

public final class MovementRepositoryProvider implements dagger.internal.Factory<MovementRepository> {
    private final javax.inject.Provider<RealmInitializer> provider;

    public MovementRepositoryProvider(javax.inject.Provider<RealmInitializer> realmInitializerProvider) {
        this.provider = realmInitializerProvider;
    }

    public static MovementRepositoryProvider create(javax.inject.Provider<RealmInitializer> realmInitializerProvider) {
        return new MovementRepositoryProvider(realmInitializerProvider);
    }

    public static MovementRepository newInstance(RealmInitializer realmInitializer) {
        return new MovementRepository(realmInitializer);
    }

    @Override public MovementRepository get() {
        // A new MovementRepository is made on every call; nothing here keeps a single instance.
        return newInstance(provider.get());
    }
}
