package com.teldetor.novotek.novotek.ui.fragment.notification;

import com.teldetor.novotek.novotek.presenter.notification.QuestionPresenter;

import e.b_2;

/**
 * Assigns the question presenter field directly, so the field must stay package-visible.
 */
public final class NotificationMessageFragmentMembersInjector implements b_2<NotificationMessageFragment> {

    public static void injectPresenter(NotificationMessageFragment instance, QuestionPresenter questionPresenter) {
        instance.questionPresenter = questionPresenter;
    }
}
