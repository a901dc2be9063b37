/*
 * Supplies the static setters Dagger calls to fill NotificationMainFragment's delete-confirmation
 * presenter and its list presenter. Each setter assigns one field directly, and injectMembers adds
 * nothing beyond them.
 */
package com.teldetor.novotek.novotek.ui.fragment.notification;

import com.teldetor.novotek.novotek.presenter.notification.DeleteNotificationPresenter;
import com.teldetor.novotek.novotek.presenter.notification.NotificationListPresenter;

import dagger.MembersInjector;

public final class NotificationMainFragmentMembersInjector implements MembersInjector<NotificationMainFragment> {

    /**
     * This sets confirmationPresenter, not a navigator. The two setters touch different fields, so
     * the order in which they are called does not matter.
     */
    public static void injectNavigator(NotificationMainFragment instance, DeleteNotificationPresenter confirmationPresenter) {
        instance.confirmationPresenter = confirmationPresenter;
    }

    public static void injectPresenter(NotificationMainFragment instance, NotificationListPresenter listPresenter) {
        instance.listPresenter = listPresenter;
    }

    // The component calls the static inject methods; nothing injects through this one
    @Override
    public void injectMembers(NotificationMainFragment instance) {
    }
}
