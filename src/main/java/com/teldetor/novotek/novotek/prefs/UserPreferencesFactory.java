/*
 * Adapts UserPreferences construction to a Provider: get pulls a Context and builds a new instance
 * on every call. Sharing a single instance depends on the caller wrapping this factory, as
 * DaggerAppComponent does with DoubleCheck.
 */
package com.teldetor.novotek.novotek.prefs;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserPreferencesFactory implements Factory<UserPreferences> {

  private final Provider<Context> contextProvider;

  public UserPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPreferences get() {
    return newUserPreferences(contextProvider.get());
  }

  public static UserPreferencesFactory create(Provider<Context> contextProvider) {
    return new UserPreferencesFactory(contextProvider);
  }

  public static UserPreferences newUserPreferences(Context context) {
    return new UserPreferences(context);
  }
}
