package com.teldetor.novotek.novotek.ui.fragment.communications;

import com.teldetor.novotek.novotek.ui.presenter.form.MessagePresenter;

import dagger.MembersInjector;

public final class CallBackFragment_MembersInjector implements MembersInjector<CallBackFragment> {

    /**
     * Assigns the field directly, so presenter must stay non-private in CallBackFragment.
     */
    public static void injectPresenter(CallBackFragment instance, MessagePresenter presenter) {
        instance.presenter = presenter;
    }

    // The component calls the static inject methods; nothing injects through this one
    @Override
    public void injectMembers(CallBackFragment instance) {
    }
}
