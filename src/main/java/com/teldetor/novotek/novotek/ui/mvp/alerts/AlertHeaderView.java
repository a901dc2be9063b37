/*
 * A contract for a screen header that shows a list of Notifications or hides itself.
 */
package com.teldetor.novotek.novotek.ui.mvp.alerts;

import com.teldetor.novotek.novotek.mvp.model.Notification;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

import java.util.List;

public interface AlertHeaderView extends BaseView {
    void showAlertHeader(final List<Notification> items);
    void hideAlertHeader();
}
