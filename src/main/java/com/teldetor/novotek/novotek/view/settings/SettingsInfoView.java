package com.teldetor.novotek.novotek.view.settings;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

/**
 * Option toggles are addressed by index, and the value arrives as ready text.
 */
public interface SettingsInfoView extends BaseView {
    void showOption(int index, boolean isChecked);
    void showValue(String value);
}
