package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

/**
 * Every get() builds a new ReadoutAcceptedStore from a freshly fetched RealmInitializer. Nothing
 * is cached.
 */
public final class ReadoutAcceptedStoreProvider implements e.c.b_2<ReadoutAcceptedStore> {
    private final g.a.a<RealmInitializer> provider;

    public ReadoutAcceptedStoreProvider(g.a.a<RealmInitializer> provider) {
        this.provider = provider;
    }

    /**
     * Static so instances can be built without a provider.
     */
    public static ReadoutAcceptedStore newInstance(RealmInitializer realmInitializer) {
        return new ReadoutAcceptedStore(realmInitializer);
    }

    public static ReadoutAcceptedStoreProvider create(g.a.a<RealmInitializer> provider) {
        return new ReadoutAcceptedStoreProvider(provider);
    }

    @Override
    public ReadoutAcceptedStore get() {
        return newInstance(this.provider.get());
    }
}
