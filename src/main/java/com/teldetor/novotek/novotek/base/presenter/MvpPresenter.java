/*
 * Marker interface with no methods; it only ties a presenter to a BaseView type.
 */
package com.teldetor.novotek.novotek.base.presenter;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface MvpPresenter<V extends BaseView> {
}
