/*
 * A contract for a screen showing one Notification with its canBeRead flag, plus total-count,
 * empty and error states, and the inherited hideProgress.
 */
package com.teldetor.novotek.novotek.ui.mvp.alerts;

import com.teldetor.novotek.novotek.mvp.model.Notification;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface AlertDetailView extends BaseView {
    void showAlert(final Notification item,
                   final boolean canBeRead);
    void showAlertCount(final int totalCount);
    void showAlertEmpty();
    void showAlertError(String message);
    @Override
    void hideProgress();
}
