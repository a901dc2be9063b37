/*
 * Keeps the Application and returns it as the Context; getContext is package-private, so only
 * same-package code such as the factory reads it.
 */
package com.teldetor.novotek.novotek.di.module;

import android.app.Application;
import android.content.Context;

public class ApplicationModule {

    protected final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    Context getContext() { return application; }

}
