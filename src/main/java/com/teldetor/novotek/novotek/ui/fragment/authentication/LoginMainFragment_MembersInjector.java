package com.teldetor.novotek.novotek.ui.fragment.authentication;

import com.teldetor.novotek.novotek.presenter.auth.AccountLookupPresenter;
import com.teldetor.novotek.novotek.presenter.auth.LoginPresenter;
import com.teldetor.novotek.novotek.presenter.auth.SmsPasswordResetPresenter;

import e.b_2;

/**
 * Field injection for LoginMainFragment. Each method assigns one field with no null check.
 */
public final class LoginMainFragment_MembersInjector implements b_2<LoginMainFragment> {

    public static void injectLoginPresenter(LoginMainFragment instance, LoginPresenter loginPresenter) {
        instance.loginPresenter = loginPresenter;
    }

    /**
     * The SmsPasswordResetPresenter goes into repairRouter, while the AccountLookupPresenter goes
     * into repairPresenter.
     */
    public static void injectRepairRouter(LoginMainFragment instance, SmsPasswordResetPresenter smsPasswordResetPresenter) {
        instance.repairRouter = smsPasswordResetPresenter;
    }

    public static void injectRepairPresenter(LoginMainFragment instance, AccountLookupPresenter accountLookupPresenter) {
        instance.repairPresenter = accountLookupPresenter;
    }
}
