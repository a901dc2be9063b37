package com.teldetor.novotek.novotek.ui.fragment.communications;

import com.teldetor.novotek.novotek.ui.presenter.form.RememberPresenter;

import dagger.MembersInjector;

public final class CommunicationsFragment_MembersInjector implements MembersInjector<CommunicationsFragment> {

    /**
     * Assigns the field directly, so presenter must stay non-private in CommunicationsFragment.
     */
    public static void injectPresenter(CommunicationsFragment instance, RememberPresenter presenter) {
        instance.presenter = presenter;
    }

    // The component calls the static inject methods; nothing injects through this one
    @Override
    public void injectMembers(CommunicationsFragment instance) {
    }
}
