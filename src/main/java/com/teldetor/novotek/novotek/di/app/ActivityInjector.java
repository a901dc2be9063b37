/*
 * Declares the injection entry points that fill presenter dependencies into the main and splash
 * activities.
 */
package com.teldetor.novotek.novotek.di.app;

import com.teldetor.novotek.novotek.ui.activity.MainActivity;
import com.teldetor.novotek.novotek.ui.activity.SplashActivity;

public interface ActivityInjector {
    void inject(MainActivity activity);
    void inject(SplashActivity activity);
}
