package com.teldetor.novotek.novotek.view.settings;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

/**
 * setLoading takes a silent flag instead of separate show and hide calls.
 */
public interface SettingsDetailView extends BaseView {
    void showOption(int index, boolean isChecked);
    void setLoading(boolean isSilent);
    void showTitle(String title);
    void showSaved();
}
