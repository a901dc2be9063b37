/*
 * Holds the Activity given at construction and hands it out through a package-private getter.
 */
package com.teldetor.novotek.novotek.di.module;

import android.app.Activity;

public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    Activity getActivity() {
        return activity;
    }

}
