package com.teldetor.novotek.novotek.di.module;

import android.app.Activity;

public final class ActivityModule_ProvideActivityFactory implements e.c.b_2<Activity> {
  /**
   * This is static, so callers need no factory instance. The activity comes straight from the
   * module.
   */
  public static Activity provideActivity(ActivityModule instance) {
    Activity activity = instance.getActivity();
    e.c.d_2.a(activity, "Cannot return null from a non-@Nullable @Provides method");
    return activity;
  }
}
