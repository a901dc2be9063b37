/*
 * Provides the Activity stored in an ActivityModule; get delegates to the static provideActivity,
 * so both paths apply the same null check.
 */
package com.teldetor.novotek.novotek.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static Activity provideActivity(ActivityModule instance) {
    Activity activity = instance.getActivity();
    // Throws NullPointerException with this message when the module holds null, on each call
    // rather than when the factory is built.
    Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
    return activity;
  }
}
