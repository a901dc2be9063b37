/*
 * User actions contract: display loyalty information and react once logout completes.
 */
package com.teldetor.novotek.novotek.view.user;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface UserActionsView extends BaseView {
    void displayLoyalty();
    void onLogoutCompleted();
}
