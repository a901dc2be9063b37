/*
 * Provides the Activity that a FragmentModule read from its fragment at construction; for one
 * module, get, proxyProvideActivity and provideActivity return the same value.
 */
package com.teldetor.novotek.novotek.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideActivityFactory implements Factory<Activity> {
  private final FragmentModule module;

  public FragmentModule_ProvideActivityFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  // The name AppComponentImpl calls it by
  public static Activity proxyProvideActivity(FragmentModule instance) {
    return provideActivity(instance);
  }

  public static Activity provideActivity(FragmentModule instance) {
    Activity activity = instance.getActivity();
    // If the fragment was not attached when its FragmentModule was built, getActivity gave null
    // then, so this throws NullPointerException on every call.
    Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
    return activity;
  }

}
