/*
 * Validates a registration form and, when allowed, submits it; separately, it fetches a value from
 * the status endpoint and opens it as a URL. register checks the login, surname, password and
 * repeated password in that order, stopping at the first failure and clearing each field's error
 * flag as that field passes. Only when isUpdate is true does it go on to the network check, the
 * progress dialog and the registerUser request; otherwise it just flags the policy error. Both
 * requests run on the IO scheduler, report on the main thread and are added to the inherited
 * disposables.
 */
package com.teldetor.novotek.novotek.presenter.auth;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;
import com.teldetor.novotek.novotek.view.settings.SettingsDetailView;
import com.teldetor.novotek.novotek.ui.dialog.MessageDialog;
import com.teldetor.novotek.novotek.utils.ThemeUtils;

import java.util.concurrent.TimeoutException;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class RegistrationPresenter
        extends BasePresenter<SettingsDetailView>
{
    public RegistrationPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    /**
     * Field indexes passed to setFieldError: 0 is the login, 1 the surname, 2 the password and 3
     * the repeated password.
     */
    public void register(User user, boolean isUpdate)
    {
        if (user.getLogin().isEmpty())
        {
            getView().showError("Введите логин");
            getView().setFieldError(0, true);
            return;
        }
        // Same length rule as the login lookup: "1234567" is rejected, while any 8 characters
        // pass.
        if (user.getLogin().length() != 8) {
            getView().showError("Логин - лицевой счет (8 цифр)");
            getView().setFieldError(0, true);
            return;
        }
        getView().setFieldError(0, false);
        if (user.getSurname().isEmpty())
        {
            getView().showError("Введите фамилию потребителя");
            getView().setFieldError(1, true);
            return;
        }
        getView().setFieldError(1, false);
        if (user.getPassword().isEmpty())
        {
            getView().showError("Введите пароль");
            getView().setFieldError(2, true);
            return;
        }
        getView().setFieldError(2, false);
        if (user.getPassword_repeat().isEmpty())
        {
            getView().showError("Введите пароль ещё раз");
            getView().setFieldError(3, true);
            return;
        }
        getView().setFieldError(3, false);

        // Reached only when both password fields are non-empty; a mismatch such as "abc" against
        // "abd" flags fields 2 and 3 together.
        if (!user.getPassword().equals(user.getPassword_repeat())) {
            getView().showError("Пароли не совпадают");
            getView().setFieldError(2, true);
            getView().setFieldError(3, true);
            return;
        }
        else {
            getView().setFieldError(2, false);
            getView().setFieldError(3, false);
        }

        // With isUpdate false, the method ends here with the policy error set and no request sent;
        // with true, the policy error is cleared and the form is sent along with the theme name
        // from ThemeUtils.
        if (!isUpdate) {
            getView().setPolicyError(true);
        } else {
            getView().setPolicyError(false);

            if (!BaseView.getRequestHelper().isNetworkAvailable()) {
                getView().showError("Нет соединения с сетью");
                return;
            }
            BaseView.getRequestHelper().showProgress(activity,"Отправка запроса", cancelListener);

            disposables.add(
                    BaseView.getApi().registerUser(user, ThemeUtils.getThemeName(activity))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .unsubscribeOn(Schedulers.io())
                            .subscribe(register -> {
                                        BaseView.getRequestHelper().dismissProgress();
                                        // Code 1 counts as success: the email and phone from the
                                        // form are saved in user storage before the main fragment
                                        // opens.
                                        if (register.getCode() == 1) {
                                            BaseView.getUserStorage().saveContacts(user.getEmail(), user.getPhone());
                                            getView().showError("Спасибо за регистрацию");
                                            getView().openMainFragment();
                                        } else {
                                            // Any other code shows the server's HTML in a dialog,
                                            // which needs the view to be a Fragment attached to an
                                            // activity for the cast and getActivity call to work.
                                            final MessageDialog messageDialog = new MessageDialog();
                                            messageDialog.setMessage(register.getHtml());

                                            messageDialog.show(((Fragment) getView()).getActivity().getSupportFragmentManager(), "DeliveryChangeDialog");
                                        }
                                    },
                                    error -> {
                                        // Dismisses progress, then shows either the timeout
                                        // message or a generic retry message.
                                        BaseView.getRequestHelper().dismissProgress();

                                        if (error instanceof TimeoutException)
                                            getView().showError("Превышено время ожидания ответа от сервера");
                                        else
                                            getView().showError("Произошла ошибка, повторите попытку");
                                    })
            );
        }
    }

    /**
     * Fetches the policy page's address and hands it to the view. The network is checked before
     * progress appears.
     */
    public void loadPolicy()
    {
        if (!BaseView.getRequestHelper().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        BaseView.getRequestHelper().showProgress(activity,"Проверка данных", cancelListener);

        disposables.add(
                BaseView.getApi().fetchStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(user -> {
                                BaseView.getRequestHelper().dismissProgress();
                                getView().openUrl(user);
                            },
                            error -> {
                                BaseView.getRequestHelper().dismissProgress();
                                error.printStackTrace();
                                // The instanceof test runs first, so the cast only happens on an
                                // ApiException; a 400 response gets the wrong-login-or-password
                                // message.
                                if (error instanceof ApiException && ((ApiException)error).getResponse().code() == 400)
                                    getView().showError("Ошибка авторизации! Неправильно введён пароль или логин");
                                else if (error instanceof TimeoutException)
                                    getView().showError("Превышено время ожидания ответа от сервера");
                                else
                                    getView().showError("Ошибка при получении данных с сервера");

                                // hideProgress on the view runs here after dismissProgress on the
                                // request helper, while the success path calls only
                                // dismissProgress.
                                getView().hideProgress();
                            })
        );

    }
}
