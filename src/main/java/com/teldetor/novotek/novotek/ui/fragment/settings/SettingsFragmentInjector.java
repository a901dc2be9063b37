package com.teldetor.novotek.novotek.ui.fragment.settings;

import com.teldetor.novotek.novotek.presenter.settings.SettingsPresenter;

import e.b_2;

/**
 * Sets the field directly, so presenter must stay non-private.
 */
public final class SettingsFragmentInjector implements b_2<SettingsFragment> {
  public static void injectPresenter(SettingsFragment instance, SettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
