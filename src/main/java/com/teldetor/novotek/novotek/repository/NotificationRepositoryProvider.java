package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

/**
 * Provider that creates a new NotificationRepository on each get(), with the RealmInitializer
 * fetched from the injected provider per call.
 */
public final class NotificationRepositoryProvider implements e.c.b_2<NotificationRepository> {
    private final g.a.a<RealmInitializer> provider;

    public NotificationRepositoryProvider(g.a.a<RealmInitializer> realmInitializerProvider) {
        this.provider = realmInitializerProvider;
    }

    public static NotificationRepositoryProvider create(g.a.a<RealmInitializer> realmInitializerProvider) {
        return new NotificationRepositoryProvider(realmInitializerProvider);
    }

    public static NotificationRepository newInstance(RealmInitializer realmInitializer) {
        return new NotificationRepository(realmInitializer);
    }

    @Override public NotificationRepository get() {
        return newInstance(provider.get());
    }
}
