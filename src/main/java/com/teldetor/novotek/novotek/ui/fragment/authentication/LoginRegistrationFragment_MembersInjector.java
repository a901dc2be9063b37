package com.teldetor.novotek.novotek.ui.fragment.authentication;

import com.teldetor.novotek.novotek.presenter.auth.RegistrationPresenter;

import e.b_2;

/**
 * Assigns the registration presenter to the fragment. This is the only field injected here.
 */
public final class LoginRegistrationFragment_MembersInjector implements b_2<LoginRegistrationFragment> {

    public static void injectPresenter(LoginRegistrationFragment instance, RegistrationPresenter registrationPresenter) {
        instance.presenter = registrationPresenter;
    }
}
