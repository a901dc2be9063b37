/*
 * Base for screen presenters: holds the view, the host Activity and one ViewDependencies object,
 * and refreshes a User's token. attachView creates the CompositeDisposable that requests are added
 * to, so it must run before updateUser. detachView disposes that container and drops the view.
 * updateUser shows a cancellable progress dialog, refreshes the token and may fetch a token for a
 * selected linked account, then saves the user and calls onUserUpdated. Cancelling the dialog
 * disposes pending requests, installs a fresh container and calls onCancelled.
 */
package com.teldetor.novotek.novotek.base.presenter;

import android.app.Activity;
import android.content.DialogInterface;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;
import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.mvp.model.User;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class BasePresenter<V extends BaseView> implements MvpPresenter<V> {

    /**
     * The single injected dependency object; the four fields below all point at this same
     * instance.
     */
    protected final ViewDependencies helper;
    // Second names of helper and disposables that the presenters use
    protected final ViewDependencies dependencies;
    protected final ViewDependencies viewDependencies;
    protected final ViewDependencies Services;
    protected final ViewDependencies BaseView;
    /**
     * Always the same object as disposables; both are reassigned together in attachView and in the
     * cancel listener.
     */
    protected CompositeDisposable compositeDisposable;
    protected Activity activity;
    protected CompositeDisposable disposables;
    // Drops pending requests when the progress dialog is cancelled
    protected DialogInterface.OnCancelListener cancelListener = dialog -> {
        // Replaced after dispose because a disposed CompositeDisposable immediately disposes
        // anything added to it later, which would end the next request at once.
        disposables.dispose();
        disposables.clear();
        disposables = new CompositeDisposable();
        compositeDisposable = disposables;
        onCancelled();
    };

    private BaseView view;

    public BasePresenter(ViewDependencies helper, Activity activity) {
        this.helper = helper;
        this.dependencies = helper;
        this.viewDependencies = helper;
        this.Services = helper;
        this.BaseView = helper;
        this.activity = activity;
    }

    public void detachView() {
        disposables.dispose();
        disposables.clear();
        this.view = null;
    }

    @SuppressWarnings("unchecked")
    public void attachView(V view) {
        disposables = new CompositeDisposable();
        compositeDisposable = disposables;
        this.view = view;
    }

    /**
     * Does nothing when the dialog manager refuses to show a dialog, so no refresh runs then.
     */
    public void updateUser(User user, Object... args) {
        if (helper.getDialogManager().canShow()) {
            helper.getDialogManager().show(activity, "Обновление пользовательских данных...", cancelListener);
            // The request runs on the io scheduler and results arrive on the main thread, where
            // the dialog and the view are touched.
            disposables.add(helper.getApiService().refreshToken(user)
                    // The retried request sends the selected account's token: the new main token, or
                    // the one the server gives for the selected linked account with it
                    .flatMap(response -> user.getAccountSelected() == null || user.getAccountSelected().equals(user.getLogin())
                            ? Observable.just(response).doOnNext(r -> user.setSelectedToken(r.getToken()))
                            : helper.getApiService().getAccountStatus(response.getToken(), user.getAccountSelected())
                                    .map(group -> { user.setSelectedToken(group); return response; }))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(response -> {
                        // The selected token was already set in flatMap; here the main token, its
                        // type and its expiry are copied before saving, so onUserUpdated gets the
                        // saved user.
                        helper.getDialogManager().dismiss();
                        user.setToken(response.getToken());
                        user.setTypeToken(response.getTypeToken());
                        user.setExpires_in(response.getExpires_in());
                        helper.getRouter().saveUser(user);
                        onUserUpdated(user, args);
                    }, error -> {
                        helper.getDialogManager().dismiss();
                        getView().showError("Ошибка");
                    }));
        }
    }

    protected void onUserUpdated(User user, Object... args) {
        // implement in child
    }

    protected void onCancelled() {
        // implement in child
    }

    /**
     * Unchecked cast of the stored BaseView; returns null before attachView and after detachView.
     */
    public V getView() {
        return (V) view;
    }
}
