/*
 * Dagger members injector that sets SettingsFragment's presenter from a provider; the static
 * method can write the package-private field because it shares the fragment's package.
 */
package com.teldetor.novotek.novotek.ui.fragment.settings;

import com.teldetor.novotek.novotek.presenter.settings.SettingsPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingsFragmentInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsPresenter> provider;

  public SettingsFragmentInjector(Provider<SettingsPresenter> provider) {
    this.provider = provider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Asks the provider on every call.
    injectPresenter(instance, provider.get());
  }

  public static void injectPresenter(SettingsFragment instance, SettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
