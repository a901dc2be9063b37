package com.teldetor.novotek.novotek.ui.mvp.alerts;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface AlertActionView extends BaseView {
    /**
     * resId and visibility arrive together, so one call sets both; errors arrive as text.
     */
    void showAlertActionState(int resId, boolean visibility);
    void showAlertActionError(String message);

    @Override
    void showProgress();
}
