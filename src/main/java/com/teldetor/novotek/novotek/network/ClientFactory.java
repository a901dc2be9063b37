/*
 * Supplies NetworkRepository instances to the injector. create and the constructor only store the
 * Context provider, and each get() reads a Context from it and builds a new repository through
 * newInstance.
 */
package com.teldetor.novotek.novotek.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientFactory implements Factory<NetworkRepository> {
    private final Provider<Context> contextProvider;

    public ClientFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NetworkRepository newInstance(Context context) {
        return new NetworkRepository(context);
    }

    public static ClientFactory create(Provider<Context> contextProvider) {
        return new ClientFactory(contextProvider);
    }

    @Override
    public NetworkRepository get() {
        return newInstance(contextProvider.get());
    }
}
