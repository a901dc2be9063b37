package com.teldetor.novotek.novotek.view.settings;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface SettingsSaveView extends BaseView {
    /**
     * showProgress is declared again from BaseView with an unchanged signature.
     */
    @Override
    void showProgress();
    void setFieldError(int field, boolean state);
    void openSmsRepair(String phone, String personalAccount);
    // The presenter's name for closing the dialog when a request ends
    default void onRequestFinished() { showProgress(); }
}
