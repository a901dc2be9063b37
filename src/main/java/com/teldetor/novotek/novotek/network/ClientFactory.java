package com.teldetor.novotek.novotek.network;

import android.content.Context;

import e.c.b_2;

import g.a.a;

/**
 * Builds a NetworkRepository from the Context given by contextProvider. Every get() creates a new
 * instance; nothing is cached.
 */
public final class ClientFactory implements b_2<NetworkRepository> {
    private final a<Context> contextProvider;

    public ClientFactory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NetworkRepository newInstance(Context context) {
        return new NetworkRepository(context);
    }

    public static ClientFactory create(a<Context> contextProvider) {
        return new ClientFactory(contextProvider);
    }

    @Override
    public NetworkRepository get() {
        return newInstance(contextProvider.get());
    }
}
