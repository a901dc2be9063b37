/*
 * Dagger factory for CharactersRepository: get() asks the provider for a RealmInitializer on every
 * call and passes it to newInstance, so each call yields a separate repository; create wraps a
 * provider into a factory, and newInstance builds directly from an initializer.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

import javax.inject.Provider;

public final class CharactersRepositoryFactory
        implements dagger.internal.Factory<CharactersRepository> {
    private final Provider<RealmInitializer> provider;

    public CharactersRepositoryFactory(
            Provider<RealmInitializer> provider) {
        this.provider = provider;
    }

    @Override
    public CharactersRepository get() {
        return newInstance(this.provider.get());
    }

    public static CharactersRepositoryFactory create(
            Provider<RealmInitializer> provider) {
        return new CharactersRepositoryFactory(provider);
    }

    public static CharactersRepository newInstance(RealmInitializer realmInitializer) {
        return new CharactersRepository(realmInitializer);
    }
}
