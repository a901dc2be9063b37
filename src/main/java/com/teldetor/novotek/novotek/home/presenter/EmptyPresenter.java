/*
 * A presenter with no behaviour: the constructor and detachView do nothing, and attachView only
 * casts the view to NotificationListView, which throws ClassCastException for a non-null view of
 * another type.
 */
package com.teldetor.novotek.novotek.home.presenter;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.base.presenter.MvpPresenter;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;
import com.teldetor.novotek.novotek.ui.mvp.notification.NotificationListView;

public class EmptyPresenter implements MvpPresenter {

    public EmptyPresenter(ViewDependencies dependencies) {

    }

    public void detachView() {

    }

    public void attachView(BaseView view) {
        NotificationListView view_ = (NotificationListView) view;
    }

}
