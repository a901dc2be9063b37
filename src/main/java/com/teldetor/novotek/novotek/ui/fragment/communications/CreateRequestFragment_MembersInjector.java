package com.teldetor.novotek.novotek.ui.fragment.communications;

import com.teldetor.novotek.novotek.ui.presenter.form.RequestPresenter;

import dagger.MembersInjector;

public final class CreateRequestFragment_MembersInjector implements MembersInjector<CreateRequestFragment> {

    /**
     * Assigns the field directly, so presenter must stay non-private in CreateRequestFragment.
     */
    public static void injectPresenter(CreateRequestFragment instance, RequestPresenter presenter) {
        instance.presenter = presenter;
    }

    // The component calls the static inject methods; nothing injects through this one
    @Override
    public void injectMembers(CreateRequestFragment instance) {
    }
}
