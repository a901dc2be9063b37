/*
 * Drives the sign-in screen for a SettingsView. login validates the entered user and the policy
 * confirmation, calls loginUser, stores the returned token data in preferences and then chains
 * into fetchUserInfo with that token. restoreCredentials fills the form from the stored user when
 * its remember flag is set, and fetchProfile requests a status value that the view opens as a URL.
 * Each network method first checks connectivity, shows a progress dialog tied to the inherited
 * cancelListener, runs on the io scheduler, delivers results on the main thread and is added to
 * the shared disposables. Failures are sorted into a 400 ApiException, a TimeoutException or any
 * other error, each with its own message.
 */
package com.teldetor.novotek.novotek.presenter.auth;

import android.app.Activity;

import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.view.settings.SettingsView;
import com.teldetor.novotek.novotek.mvp.model.User;

import java.util.concurrent.TimeoutException;

import javax.net.ssl.HttpsURLConnection;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class LoginPresenter extends BasePresenter<SettingsView> {
    public LoginPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    /**
     * Runs only after a successful login, with the token that was just saved. It sends that token
     * through sendDeviceInfo and never reads the reply, so success only closes the progress
     * indicators.
     */
    private void fetchUserInfo(String token) {
        if (!dependencies.getUtils().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        dependencies.getUtils().showProgress(activity, "Проверка данных", cancelListener);

        disposables.add(dependencies.getApi()
                .sendDeviceInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    dependencies.getUtils().hideProgress();
                    // Success hides both the utility progress dialog and the view's own progress
                    // indicator. The error branch does the same after it picks its message.
                    getView().hideProgress();
                }, (Throwable e) -> {
                    dependencies.getUtils().hideProgress();
                    e.printStackTrace();
                    // A 400 reply from the API is reported as a wrong login or password. A
                    // TimeoutException gets a timeout message, and every other error gets a
                    // generic message.
                    if (e instanceof ApiException && ((ApiException) e).getResponse().code() == HttpsURLConnection.HTTP_BAD_REQUEST) {
                        getView().showError("Ошибка авторизации! Неправильно введён пароль или логин");
                    } else if (e instanceof TimeoutException) {
                        getView().showError("Превышено время ожидания ответа от сервера");
                    } else {
                        getView().showError("Ошибка при получении данных с сервера");
                    }
                    getView().hideProgress();
                })
        );
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so each call shows at most
     * one error. Field index 0 is flagged for login errors and 1 for password errors. For example,
     * login "1234567" (7 characters) fails the length check and marks field 0. Login "12345678"
     * with an empty password clears field 0 and marks field 1.
     */
    public void login(User user, boolean confirmed) {
        if (user.getLogin().isEmpty()) {
            getView().showError("Введите логин");
            getView().setFieldError(0,true);
            return;
        }
        // This check counts characters only and does not check that they are digits, so any
        // 8-character login passes.
        if (user.getLogin().length() != 8) {
            getView().showError("Логин - лицевой счет (8 цифр)");
            getView().setFieldError(0,true);
            return;
        } else {
            getView().setFieldError(0,false);
        }
        if (user.getPassword().isEmpty()) {
            getView().showError("Введите пароль");
            getView().setFieldError(1,true);
            return;
        } else {
            getView().setFieldError(1,false);
        }
        // The policy error is set or cleared only once every field check has passed.
        if (!confirmed) {
            getView().setPolicyError(true);
            return;
        } else {
            getView().setPolicyError(false);
        }
        if (!dependencies.getUtils().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        dependencies.getUtils().showProgress(activity, "Проверка данных", cancelListener);

        disposables.add(dependencies.getApi()
                .loginUser(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(data -> {
                            dependencies.getUtils().hideProgress();
                            // The token fields from the reply are copied onto the same User object
                            // the form produced. saveUser therefore stores the entered credentials
                            // together with the new token.
                            user.setToken(data.getToken());
                            user.setTypeToken(data.getTypeToken());
                            user.setExpires_in(data.getExpires_in());
                            dependencies.getPreferences().saveUser(user);
                            // fetchUserInfo checks the network again and opens its own progress
                            // dialog, which is why the login dialog is hidden first.
                            fetchUserInfo(user.getToken());
                        }, (Throwable e) -> {
                            dependencies.getUtils().hideProgress();
                            e.printStackTrace();
                            if (e instanceof ApiException && ((ApiException) e).getResponse().code() == HttpsURLConnection.HTTP_BAD_REQUEST) {
                                getView().showError("Ошибка авторизации! Неправильно введён пароль или логин");
                            } else if (e instanceof TimeoutException) {
                                getView().showError("Превышено время ожидания ответа от сервера");
                            } else {
                                getView().showError("Ошибка при получении данных с сервера");
                            }
                        }
                )
        );
    }

    /**
     * Reads the stored user on every call. When the remember flag is false, nothing is filled and
     * the form keeps its current contents.
     */
    public void restoreCredentials() {
        User user = dependencies.getPreferences().getUser();
        boolean isRemember = user.isFlagRememberPassword();
        if (isRemember) {
            getView().fillCredentials(user);
        }
    }

    /**
     * fetchStatus takes no token argument, and its reply goes straight to the view's openUrl.
     * Errors use the same three-way message mapping as login.
     */
    public void fetchProfile() {
        if (!dependencies.getUtils().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        dependencies.getUtils().showProgress(activity, "Проверка данных", cancelListener);

        disposables.add(dependencies.getApi()
                .fetchStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(userData -> {
                    dependencies.getUtils().hideProgress();
                    getView().openUrl(userData);
                }, (Throwable e) -> {
                    dependencies.getUtils().hideProgress();
                    e.printStackTrace();
                    if (e instanceof ApiException && ((ApiException) e).getResponse().code() == HttpsURLConnection.HTTP_BAD_REQUEST) {
                        getView().showError("Ошибка авторизации! Неправильно введён пароль или логин");
                    } else if (e instanceof TimeoutException) {
                        getView().showError("Превышено время ожидания ответа от сервера");
                    } else {
                        getView().showError("Ошибка при получении данных с сервера");
                    }
                    getView().hideProgress();
                })
        );
    }
}
