package com.teldetor.novotek.novotek.ui.fragment.notification;

import com.teldetor.novotek.novotek.presenter.notification.QuestionPresenter;

import dagger.MembersInjector;

/**
 * Assigns the question presenter field directly, so the field must stay package-visible.
 */
public final class NotificationMessageFragmentMembersInjector implements MembersInjector<NotificationMessageFragment> {

    public static void injectPresenter(NotificationMessageFragment instance, QuestionPresenter questionPresenter) {
        instance.presenter25 = questionPresenter;
    }

    // The component calls the static inject methods; nothing injects through this one
    @Override
    public void injectMembers(NotificationMessageFragment instance) {
    }
}
