/*
 * Gives Dagger one static setter for each of NotificationDetailFragment's two presenter fields.
 * Each setter is a plain field assignment with no checks.
 */
package com.teldetor.novotek.novotek.ui.fragment.notification;

import com.teldetor.novotek.novotek.presenter.notification.DeleteNotificationPresenter;
import com.teldetor.novotek.novotek.presenter.notification.NotificationDetailPresenter;

import dagger.MembersInjector;

public final class NotificationDetailFragmentMembersInjector implements MembersInjector<NotificationDetailFragment> {

    public static void injectPresenter(NotificationDetailFragment instance, NotificationDetailPresenter detailPresenter) {
        instance.detailPresenter = detailPresenter;
    }

    /**
     * Despite its name, this sets confirmationPresenter, a DeleteNotificationPresenter. Passing
     * null simply stores null in that field.
     */
    public static void injectNavigator(NotificationDetailFragment instance, DeleteNotificationPresenter confirmationPresenter) {
        instance.confirmationPresenter = confirmationPresenter;
    }

    // The component calls the static inject methods; nothing injects through this one
    @Override
    public void injectMembers(NotificationDetailFragment instance) {
    }
}
