/*
 * A contract for a notification detail screen built on UserView. A presenter drives a second
 * progress pair, a success result with its message, state, unread count, icon, date, body and the
 * full Notification, plus refresh, loaded and no-counter signals.
 */
package com.teldetor.novotek.novotek.ui.mvp.notification;

import com.teldetor.novotek.novotek.mvp.model.Notification;
import com.teldetor.novotek.novotek.view.user.UserView;

public interface NotificationDetailView extends UserView {
    void showProgress2();
    void hideProgress2();
    void showResult(final boolean success,
                    final String resultMessage);
    void setState(int titleId);
    void showUnreadCount(int statusId);
    void showIcon(int iconId);
    void showDate(String date);
    void showBody(String body);
    void showNotification(final Notification item);
    void stopRefreshing();
    void onNotificationsLoaded();
    void showNoCounters();
}
