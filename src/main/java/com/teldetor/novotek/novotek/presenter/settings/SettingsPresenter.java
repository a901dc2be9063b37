/*
 * Connects the app settings screen to the session: it reads the stored settings for display, and
 * it stores and applies the chosen night-mode value.
 */
package com.teldetor.novotek.novotek.presenter.settings;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.utils.ThemeUtils;
import com.teldetor.novotek.novotek.mvp.model.app.Settings;
import com.teldetor.novotek.novotek.ui.mvp.appsettings.AppSettingsView;

public class SettingsPresenter extends BasePresenter<AppSettingsView> {

    public SettingsPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    /**
     * The value is stored as the session theme and passed straight to ThemeUtils.applyNightMode,
     * so both use the same integer.
     */
    public void setLanguage(int language) {
        viewDependencies.getSession().setTheme(language);
        ThemeUtils.applyNightMode(language);
    }

    public void showSettings() {
        Settings settings = viewDependencies.getSession().getSettings();
        getView().showAppSettings(settings);
    }

    /**
     * Returns the value last saved by setLanguage, read back from the session theme.
     */
    public int getLanguage() {
        return viewDependencies.getSession().getTheme();
    }
}
