package com.teldetor.novotek.novotek.ui.fragment.account.management;

import com.teldetor.novotek.novotek.ui.presenter.main.delivery.SearchPresenter;

/**
 * Writes the presenter straight into the package-private field. This must run before onCreate
 * calls attachView.
 */
public final class AccountAddFragmentInjector implements dagger.MembersInjector<AccountAddFragment> {

    public static void injectPresenter(AccountAddFragment instance, SearchPresenter presenter) {
        instance.presenter = presenter;
    }

    // The component calls the static inject methods; nothing injects through this one
    @Override
    public void injectMembers(AccountAddFragment instance) {
    }
}
