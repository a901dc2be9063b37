/*
 * Auth screen contract that adds display of a search result and an account-specific error.
 */
package com.teldetor.novotek.novotek.view.auth;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface AuthView extends BaseView {
    void showSearchResult(String response);

    void showAccountError(String name);
}
