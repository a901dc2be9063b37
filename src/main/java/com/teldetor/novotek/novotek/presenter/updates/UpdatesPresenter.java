/*
 * Asks the API for update info and then moves the splash view to the next screen, either at once
 * or after an update dialog. openNextScreen is reached on every path: when there is no update, on
 * an error, or through the dialog's callback.
 */
package com.teldetor.novotek.novotek.presenter.updates;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.mvp.splash.SplashView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class UpdatesPresenter extends BasePresenter<SplashView> {

    /**
     * Set through UpdatesPresenterMembersInjector.injectContext.
     */
    Context context;

    public UpdatesPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    public void checkUpdates() {
        disposables.add(viewDependencies.getApiService().getUpdatesInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // Update flag 1 opens the dialog, and getCritical equal to 1 becomes its
                    // boolean argument; the activity is cast to AppCompatActivity, so it must be
                    // one.
                    if (response.getUpdated() == 1) {
                        viewDependencies.getDialogManager().showUpdateDialog(
                                (AppCompatActivity) activity,
                                response.getCritical() == 1,
                                response.getMessage(),
                                () -> getView().openNextScreen()
                        );
                    } else {
                        getView().openNextScreen();
                    }
                }, (e) -> getView().openNextScreen()));
    }
}
