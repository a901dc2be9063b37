/*
 * A contract for a screen listing Notifications; it also redeclares the inherited showProgress.
 */
package com.teldetor.novotek.novotek.ui.mvp.alerts;

import com.teldetor.novotek.novotek.mvp.model.Notification;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

import java.util.List;

public interface AlertListView extends BaseView {
    void showAlerts(List<Notification> items);

    @Override
    void showProgress();
}
