package com.teldetor.novotek.novotek.di.module;

import android.app.Activity;

public final class FragmentModule_ProvideActivityFactory implements e.c.b_2<Activity> {

  /**
   * Same as the activity-module factory, except the activity comes from the fragment module.
   */
  public static Activity provideActivity(FragmentModule instance) {
    Activity activity = instance.getActivity();
    e.c.d_2.a(activity, "Cannot return null from a non-@Nullable @Provides method");
    return activity;
  }

}
