package com.teldetor.novotek.novotek.repository;

import com.teldetor.novotek.novotek.di.repository.RealmInitializer;

public final class CharactersStoreProvider implements e.c.b_2<PunktRepositoryAlt> {
    private final g.a.a<RealmInitializer> provider;

    public CharactersStoreProvider(g.a.a<RealmInitializer> provider) {
        this.provider = provider;
    }

    public static PunktRepositoryAlt newInstance(RealmInitializer realmInitializer) {
        return new PunktRepositoryAlt(realmInitializer);
    }

    public static CharactersStoreProvider create(g.a.a<RealmInitializer> provider) {
        return new CharactersStoreProvider(provider);
    }

    @Override
    public PunktRepositoryAlt get() {
        return newInstance(this.provider.get());
    }
}
