package com.teldetor.novotek.novotek.view.settings;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

/**
 * Option toggles are addressed by index, and the value arrives as ready text.
 */
public interface SettingsInfoView extends BaseView {
    void setFieldError(int field, boolean state);
    // A done reset closes the dialog, as showProgress does
    default void onPasswordReset() { showProgress(); }
}
