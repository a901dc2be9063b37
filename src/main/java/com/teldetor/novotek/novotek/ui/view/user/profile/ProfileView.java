package com.teldetor.novotek.novotek.ui.view.user.profile;

import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

/**
 * Options are addressed by index. showEmpty is separate from showUser and showError.
 */
public interface ProfileView extends BaseView {
    void setFieldError(int field, boolean error);
    void showConfirmEmailDialog();
    void showUser(User user);

    void refreshData();

    void showEmailVerificationDialog();

    // The session is gone: the screen leaves for the main screen
    default void onSessionExpired() {
        hideProgress();
    }
}
