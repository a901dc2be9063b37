package com.teldetor.novotek.novotek.ui.fragment.main;

import com.teldetor.novotek.novotek.home.presenter.HomePresenter;

import e.b_2;

public final class MainFragment_MembersInjector implements b_2<MainFragment> {

  /**
   * Assigns the field directly, so presenter must stay non-private.
   */
  public static void injectPresenter(MainFragment instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }
}
