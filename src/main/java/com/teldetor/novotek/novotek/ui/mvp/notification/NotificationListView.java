/*
 * A marker contract for the notification list; it declares nothing beyond BaseView.
 */
package com.teldetor.novotek.novotek.ui.mvp.notification;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface NotificationListView extends BaseView {
}
