package com.teldetor.novotek.novotek.ui.view.user.profile;

import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

/**
 * Options are addressed by index. showEmpty is separate from showUser and showError.
 */
public interface ProfileView extends BaseView {
    void showOption(int index, boolean isChecked);
    void showEmpty();
    void showUser(User user);

    void showSaveResult();

    void showEditMode();
}
