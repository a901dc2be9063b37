/*
 * Assigns three authentication presenters, supplied by a dependency-injection component, into a
 * LoginMainFragment's fields, with one static method per field.
 */
package com.teldetor.novotek.novotek.ui.fragment.authentication;

import com.teldetor.novotek.novotek.presenter.auth.AccountLookupPresenter;
import com.teldetor.novotek.novotek.presenter.auth.LoginPresenter;
import com.teldetor.novotek.novotek.presenter.auth.SmsPasswordResetPresenter;

import dagger.MembersInjector;

public final class LoginMainFragment_MembersInjector implements MembersInjector<LoginMainFragment> {

    /**
     * Each of these methods writes exactly one field and does nothing else, so the order in which
     * they are called does not change the result.
     */
    public static void injectLoginPresenter(LoginMainFragment instance, LoginPresenter loginPresenter) {
        instance.presenter = loginPresenter;
    }

    /**
     * Stores the SMS password-reset presenter in the fragment's repairRouter field.
     */
    public static void injectSessionManager(LoginMainFragment instance, SmsPasswordResetPresenter smsPasswordResetPresenter) {
        instance.repairRouter = smsPasswordResetPresenter;
    }

    /**
     * Stores the account-lookup presenter in the fragment's repairPresenter field.
     */
    public static void injectLoginRouter(LoginMainFragment instance, AccountLookupPresenter accountLookupPresenter) {
        instance.repairPresenter = accountLookupPresenter;
    }

    // The component calls the static inject methods; nothing injects through this one
    @Override
    public void injectMembers(LoginMainFragment instance) {
    }
}
