/*
 * Dagger factory for UserRepository: get() obtains a RealmInitializer from the provider and
 * constructs a new repository per call, create wraps a provider into a factory, and newInstance
 * builds from a supplied initializer.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

import javax.inject.Provider;

public final class UserRepositoryFactory implements dagger.internal.Factory<UserRepository> {
    private final Provider<RealmInitializer> provider;

    public UserRepositoryFactory(Provider<RealmInitializer> provider) {
        this.provider = provider;
    }

    @Override
    public UserRepository get() {
        return newInstance(provider.get());
    }

    public static UserRepositoryFactory create(Provider<RealmInitializer> provider) {
        return new UserRepositoryFactory(provider);
    }

    public static UserRepository newInstance(RealmInitializer realmInitializer) {
        return new UserRepository(realmInitializer);
    }
}
