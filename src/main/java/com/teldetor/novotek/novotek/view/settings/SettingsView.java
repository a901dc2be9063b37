/*
 * Settings contract with field and policy errors, filling credentials from a User, and opening
 * URLs. It redeclares hideProgress from BaseView with the same signature.
 */
package com.teldetor.novotek.novotek.view.settings;

import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface SettingsView extends BaseView {
    void setFieldError(int field, boolean state);
    void setPolicyError(boolean state);

    @Override
    void hideProgress();

    void fillCredentials(User user);
    void openUrl(String url);
}
