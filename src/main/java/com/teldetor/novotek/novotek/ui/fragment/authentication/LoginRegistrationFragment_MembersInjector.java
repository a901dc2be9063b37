package com.teldetor.novotek.novotek.ui.fragment.authentication;

import com.teldetor.novotek.novotek.presenter.auth.RegistrationPresenter;

import dagger.MembersInjector;

/**
 * Assigns the registration presenter to the fragment. This is the only field injected here.
 */
public final class LoginRegistrationFragment_MembersInjector implements MembersInjector<LoginRegistrationFragment> {

    public static void injectPresenter(LoginRegistrationFragment instance, RegistrationPresenter registrationPresenter) {
        instance.presenter = registrationPresenter;
    }

    // The component calls the static inject methods; nothing injects through this one
    @Override
    public void injectMembers(LoginRegistrationFragment instance) {
    }
}
