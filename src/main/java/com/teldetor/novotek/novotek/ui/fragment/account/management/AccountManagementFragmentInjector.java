package com.teldetor.novotek.novotek.ui.fragment.account.management;

import com.teldetor.novotek.novotek.ui.presenter.main.delivery.ManagementPresenter;

/**
 * Writes the presenter straight into the package-private field. This must run before onCreate
 * calls attachView on it.
 */
public final class AccountManagementFragmentInjector implements dagger.MembersInjector<AccountManagementFragment> {

    public static void injectPresenter(AccountManagementFragment instance, ManagementPresenter presenter) {
        instance.presenter = presenter;
    }

    // The component calls the static inject methods; nothing injects through this one
    @Override
    public void injectMembers(AccountManagementFragment instance) {
    }
}
