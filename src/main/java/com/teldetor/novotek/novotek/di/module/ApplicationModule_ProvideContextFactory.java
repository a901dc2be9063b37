/*
 * Provides the Application held by an ApplicationModule as a Context; create is a static shortcut
 * for the constructor, and get delegates to provideContext.
 */
package com.teldetor.novotek.novotek.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideContextFactory implements Factory<Context> {

    private final ApplicationModule module;

    public ApplicationModule_ProvideContextFactory(ApplicationModule module) {
        this.module = module;
    }

    public static ApplicationModule_ProvideContextFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideContextFactory(module);
    }

    public static Context provideContext(ApplicationModule instance) {
        Context context = instance.getContext();
        // A null Application fails here with NullPointerException on every get, not when the
        // module or the factory is constructed.
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

}
