package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

/**
 * Provider that builds a new NewsRepository on every get(), using the RealmInitializer supplied by
 * the injected provider at that call.
 */
public final class NewsRepositoryProvider implements e.c.b_2<NewsRepository> {
    private final g.a.a<RealmInitializer> provider;

    public NewsRepositoryProvider(g.a.a<RealmInitializer> realmInitializerProvider) {
        this.provider = realmInitializerProvider;
    }

    public static NewsRepositoryProvider create(g.a.a<RealmInitializer> realmInitializerProvider) {
        return new NewsRepositoryProvider(realmInitializerProvider);
    }

    public static NewsRepository newInstance(RealmInitializer realmInitializer) {
        return new NewsRepository(realmInitializer);
    }

    @Override public NewsRepository get() {
        return newInstance(provider.get());
    }
}
