/*
 * A contract for the splash screen; its presenter calls openNextScreen to move on.
 */
package com.teldetor.novotek.novotek.ui.mvp.splash;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface SplashView extends BaseView {

    void openNextScreen();
}
