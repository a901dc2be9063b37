package com.teldetor.novotek.novotek.view.user;

import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

/**
 * One view takes the user, a float rating, credentials and two date strings.
 */
public interface UserView extends BaseView {
    void showDeliveryDetails(User user);
    void showBalance(float r);
    void showDeliveryAddress(String address, String account);

    void showKvitRefuseMessage(String message, String account);

    // The session is gone: the screens leave for the main screen (BaseFragment.hideProgress)
    default void showLoginScreen() {
        hideProgress();
    }
}
