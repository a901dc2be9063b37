package com.teldetor.novotek.novotek.ui.mvp.alerts;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface AlertActionView extends BaseView {
    /**
     * resId and visibility arrive together, so one call sets both; the contact arrives as text.
     */
    void showAlertActionState(int resId, boolean visibility);
    void showContact(String contact);

    @Override
    void showProgress();
}
