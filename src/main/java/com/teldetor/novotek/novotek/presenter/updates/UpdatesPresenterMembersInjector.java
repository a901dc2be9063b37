package com.teldetor.novotek.novotek.presenter.updates;

import android.content.Context;

import e.b_2;

public final class UpdatesPresenterMembersInjector implements b_2<UpdatesPresenter> {

  /**
   * Writes the package-private context field directly, after construction.
   */
  public static void injectContext(UpdatesPresenter instance, Context context) {
    instance.context = context;
  }
}
