/*
 * Fills the context field of an existing UpdatesPresenter from a Context provider, for Dagger.
 */
package com.teldetor.novotek.novotek.presenter.updates;

import android.content.Context;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UpdatesPresenterMembersInjector implements MembersInjector<UpdatesPresenter> {
  private final Provider<Context> provider;

  public UpdatesPresenterMembersInjector(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public void injectMembers(UpdatesPresenter instance) {
    // Reads the provider on each call, then assigns the field through injectContext.
    injectContext(instance, provider.get());
  }


  /**
   * Writes the package-private field directly, which this class can do because it sits in the same
   * package.
   */
  public static void injectContext(UpdatesPresenter instance, Context context) {
    instance.context = context;
  }
}
