package com.teldetor.novotek.novotek.presenter.updates;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;

import e.c.b_2;

public final class UpdatesPresenterFactory implements b_2<UpdatesPresenter> {

  /**
   * Builds a new presenter on every call. No instance is kept.
   */
  public static UpdatesPresenter newInstance(ViewDependencies viewDependencies, Activity activity) {
    return new UpdatesPresenter(viewDependencies, activity);
  }
}
