/*
 * Dagger-style factory for DialogManager: get pulls a Context from its provider and returns a new
 * DialogManager on every call, so one instance is shared only if the caller keeps it.
 */
package com.teldetor.novotek.novotek.di.dialog;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DialogManagerFactory implements Factory<DialogManager> {
    private final Provider<Context> contextProvider;

    public DialogManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Builds the manager directly from a ready Context, with no provider involved.
     */
    public static DialogManager create(Context context) {
        return new DialogManager(context);
    }

    public static DialogManagerFactory create(Provider<Context> contextProvider) {
        return new DialogManagerFactory(contextProvider);
    }

    @Override
    public DialogManager get() {
        return create(contextProvider.get());
    }
}
