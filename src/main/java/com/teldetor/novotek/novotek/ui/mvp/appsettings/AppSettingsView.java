/*
 * A contract for a screen that renders one Settings object.
 */
package com.teldetor.novotek.novotek.ui.mvp.appsettings;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface AppSettingsView extends BaseView {
    void showAppSettings(com.teldetor.novotek.novotek.mvp.model.app.Settings settings);
}
