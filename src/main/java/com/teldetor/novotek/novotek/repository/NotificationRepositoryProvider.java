package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

/**
 * Provider that creates a new NotificationRepository on each get(), with the RealmInitializer
 * fetched from the injected provider per call.
 */
public final class NotificationRepositoryProvider implements dagger.internal.Factory<NotificationRepository> {
    private final javax.inject.Provider<RealmInitializer> provider;

    public NotificationRepositoryProvider(javax.inject.Provider<RealmInitializer> realmInitializerProvider) {
        this.provider = realmInitializerProvider;
    }

    public static NotificationRepositoryProvider create(javax.inject.Provider<RealmInitializer> realmInitializerProvider) {
        return new NotificationRepositoryProvider(realmInitializerProvider);
    }

    public static NotificationRepository newInstance(RealmInitializer realmInitializer) {
        return new NotificationRepository(realmInitializer);
    }

    @Override public NotificationRepository get() {
        return newInstance(provider.get());
    }
}
