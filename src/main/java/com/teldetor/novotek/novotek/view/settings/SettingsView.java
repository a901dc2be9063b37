package com.teldetor.novotek.novotek.view.settings;

import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface SettingsView extends BaseView {
    void showOption(int index, boolean isChecked);
    void setLoading(boolean isSilent);

    /**
     * hideProgress is declared again from BaseView with the same signature and contract.
     */
    @Override
    void hideProgress();

    void showUser(User user);
    void showTitle(String title);
}
