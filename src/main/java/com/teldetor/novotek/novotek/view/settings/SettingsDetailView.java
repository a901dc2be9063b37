/*
 * Settings detail contract: field and policy error flags, opening a URL, and navigating to the
 * main fragment.
 */
package com.teldetor.novotek.novotek.view.settings;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface SettingsDetailView extends BaseView {
    void setFieldError(int field, boolean state);
    void setPolicyError(boolean state);
    void openUrl(String url);
    void openMainFragment();
}
