package com.teldetor.novotek.novotek.ui.fragment.base;

import com.teldetor.novotek.novotek.di.dialog.DialogManager;
import e.b_2;

/**
 * Sets the field directly, so presenter must stay non-private and reachable from this package.
 */
public final class PresenterInjector implements b_2<BaseFragment> {

    public static void injectPresenter(BaseFragment instance, DialogManager presenter) {
        instance.presenter = presenter;
    }
}
