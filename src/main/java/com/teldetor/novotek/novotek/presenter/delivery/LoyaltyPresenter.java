/*
 * Presenter for the user actions view that shows the loyalty section for a logged-in user and
 * performs logout, running the server call on the io scheduler and reporting on the main thread.
 */
package com.teldetor.novotek.novotek.presenter.delivery;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.view.user.UserActionsView;
import com.teldetor.novotek.novotek.mvp.model.User;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class LoyaltyPresenter extends BasePresenter<UserActionsView> {

    public LoyaltyPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    public void showLoyaltyLevel() {
        final User user = helper.getRouter().getUser();
        // The view is told to show loyalty only for a user with a login token and a loyalty level
        // above zero; otherwise nothing is called.
        if (user != null && user.getToken() != null && user.getLoyaltyLevel() > 0L) {
            getView().displayLoyalty();
        }
    }

    public void logoutUser() {
        final User user = helper.getRouter().getUser();
        // The local user and session are cleared and the view is told logout completed whether the
        // server call succeeds or fails, so a network error never keeps the user signed in
        // locally.
        disposables.add(helper.getApiService().logout(user.getSelectedToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    helper.getRouter().clearUser();
                    helper.getRouter().clearSession();
                    getView().onLogoutCompleted();
                }, throwable -> {
                    helper.getRouter().clearUser();
                    helper.getRouter().clearSession();
                    getView().onLogoutCompleted();
                })
        );
    }
}
