package com.teldetor.novotek.novotek.view.settings;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface SettingsSaveView extends BaseView {
    /**
     * showProgress is declared again from BaseView with an unchanged signature.
     */
    @Override
    void showProgress();
    void showOption(int index, boolean isChecked);
    void showPair(String key, String value);
}
