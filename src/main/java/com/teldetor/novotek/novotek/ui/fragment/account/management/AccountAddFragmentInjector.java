package com.teldetor.novotek.novotek.ui.fragment.account.management;

import com.teldetor.novotek.novotek.ui.presenter.main.delivery.SearchPresenter;

/**
 * Writes the presenter straight into the package-private field. This must run before onCreate
 * calls attachView.
 */
public final class AccountAddFragmentInjector implements e.b_2<AccountAddFragment> {

    public static void injectPresenter(AccountAddFragment instance, SearchPresenter presenter) {
        instance.presenter6 = presenter;
    }
}
