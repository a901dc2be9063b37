package com.teldetor.novotek.novotek.ui.fragment.notification;

import com.teldetor.novotek.novotek.presenter.notification.DeleteNotificationPresenter;
import com.teldetor.novotek.novotek.presenter.notification.NotificationDetailPresenter;

import e.b_2;

/**
 * Each static method assigns one presenter field on the fragment directly. The target fields must
 * stay visible to this package.
 */
public final class NotificationDetailFragmentMembersInjector implements b_2<NotificationDetailFragment> {

    public static void injectPresenter(NotificationDetailFragment instance, NotificationDetailPresenter detailPresenter) {
        instance.detailPresenter = detailPresenter;
    }

    public static void injectNavigator(NotificationDetailFragment instance, DeleteNotificationPresenter confirmationPresenter) {
        instance.confirmationPresenter = confirmationPresenter;
    }
}
