/*
 * Supplies UpdatesPresenter instances for Dagger by reading a ViewDependencies and an Activity
 * from its two providers and passing them to the constructor.
 */
package com.teldetor.novotek.novotek.presenter.updates;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdatesPresenterFactory implements Factory<UpdatesPresenter> {
  private final Provider<ViewDependencies> viewDependenciesProvider;
  private final Provider<Activity> activityProvider;

  public UpdatesPresenterFactory(Provider<ViewDependencies> viewDependenciesProvider, Provider<Activity> activityProvider) {
    this.viewDependenciesProvider = viewDependenciesProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public UpdatesPresenter get() {
    // Each call asks both providers again and builds a new presenter; nothing is cached here.
    return newInstance(viewDependenciesProvider.get(), activityProvider.get());
  }

  /**
   * Static path that builds the presenter directly from the given values, without the providers.
   */
  public static UpdatesPresenter newInstance(ViewDependencies viewDependencies, Activity activity) {
    return new UpdatesPresenter(viewDependencies, activity);
  }
}
