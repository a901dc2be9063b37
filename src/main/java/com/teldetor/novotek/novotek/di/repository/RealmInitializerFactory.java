/*
 * Dagger-style factory for RealmInitializer: get takes a Context from its provider and builds a
 * new RealmInitializer, and each such construction runs the Realm setup again.
 */
package com.teldetor.novotek.novotek.di.repository;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RealmInitializerFactory implements Factory<RealmInitializer> {
    private final Provider<Context> contextProvider;

    public RealmInitializerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Builds the initializer directly, which runs Realm.init and sets the default configuration at
     * once.
     */
    public static RealmInitializer create(Context context) {
        return new RealmInitializer(context);
    }

    public static RealmInitializerFactory create(Provider<Context> contextProvider) {
        return new RealmInitializerFactory(contextProvider);
    }

    @Override
    public RealmInitializer get() {
        return create(contextProvider.get());
    }
}
