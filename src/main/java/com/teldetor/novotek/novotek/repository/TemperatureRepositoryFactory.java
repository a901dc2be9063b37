/*
 * Dagger factory for TemperatureRepository: each get() call pulls a RealmInitializer from the
 * provider and constructs a fresh repository with it, create wraps a provider in a new factory,
 * and newInstance builds a repository from an initializer already at hand.
 */
package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

import javax.inject.Provider;

public final class TemperatureRepositoryFactory
        implements dagger.internal.Factory<TemperatureRepository> {
    private final Provider<RealmInitializer>
            provider;

    public TemperatureRepositoryFactory(
            Provider<RealmInitializer> provider) {
        this.provider = provider;
    }

    @Override
    public TemperatureRepository get() {
        return newInstance(provider.get());
    }

    public static TemperatureRepositoryFactory create(
            Provider<RealmInitializer> provider) {
        return new TemperatureRepositoryFactory(provider);
    }

    public static TemperatureRepository newInstance(RealmInitializer realmInitializer) {
        return new TemperatureRepository(realmInitializer);
    }
}
