/*
 * A contract for the login screen: show the form or show an error message.
 */
package com.teldetor.novotek.novotek.ui.mvp.login;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface LoginView extends BaseView {

    void showLoginForm();

    void showLoginError(String message);
}
