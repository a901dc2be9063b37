/*
 * Drives the profile screen. It loads the account from the API into the stored user, validates and
 * saves edited account fields, and follows up on email confirmation. Each request runs on the io
 * scheduler, delivers on the main thread, and is added to the shared disposables so that a dialog
 * cancel can stop it. A save runs validateAccount, then saveAccount, then checkEmailConfirmation,
 * which fetches the account again to decide whether to ask for email verification. On HTTP 401 the
 * user is logged out unless the password is remembered; in that case updateUser is called and
 * onUserUpdated retries either the save or the fetch.
 */
package com.teldetor.novotek.novotek.presenter.account;

import android.app.Activity;
import android.content.DialogInterface;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.view.user.profile.ProfileView;
import com.teldetor.novotek.novotek.mvp.model.Account;
import com.teldetor.novotek.novotek.mvp.model.User;

import java.util.concurrent.TimeoutException;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class AccountPresenter extends BasePresenter<ProfileView> {
    /**
     * Cancel handler used only by saveAccount. A disposed CompositeDisposable disposes anything
     * added to it later, so it is replaced with a fresh instance to let later requests from this
     * presenter run.
     */
    private DialogInterface.OnCancelListener cancelListener2 = dialog -> {
        disposables.dispose();
        disposables.clear();
        disposables = new CompositeDisposable();
    };

    public AccountPresenter(ViewDependencies dependencies, Activity activity) {
        super(dependencies, activity);
    }

    /**
     * Shows the server's message text on success. On a 401 with a remembered password it calls
     * updateUser with no extra arguments, so onUserUpdated runs fetchAccount rather than repeating
     * this request.
     */
    private void resendConfirmation(User user) {
        helper.getDialogManager().showProgress(activity,
                "Загрузка...", cancelListener);
        disposables.add(helper.getApiService().getMessages(user.getSelectedToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    helper.getDialogManager().hideProgress();
                    getView().showMessage(response.getMessage());
                }, throwable -> {
                    helper.getDialogManager().hideProgress();
                    if (throwable instanceof ApiException &&
                            ((ApiException) throwable).getResponse().code() == 401) {
                        if (!user.isFlagRememberPassword()) {
                            helper.getRouter().logout();
                            getView().onSessionExpired();
                        } else
                            updateUser(user);
                    } else {
                        // Any failure other than 401 falls back to showing the locally saved user;
                        // only a timeout also shows an error text.
                        if (throwable instanceof TimeoutException)
                            getView().showError("Превышено время ожидания ответа от сервера");
                        getView().showUser(helper.getRouter().getSavedUser());
                    }
                }));
    }

    /**
     * The current user is read first for its token; when offline it returns with an error before
     * any progress dialog is shown.
     */
    private void saveAccount(Account account) {
        User user = helper.getRouter().getUser();
        if (!helper.getDialogManager().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        helper.getDialogManager().showProgress(activity,
                "Сохранение данных", cancelListener2);
        disposables.add(helper.getApiService().updateAccount(user.getSelectedToken(), account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(s -> {
                    // A null password means validateAccount found both password fields empty, so
                    // the stored password is replaced only when a new one was entered.
                    if (account.getPassword() != null)
                        helper.getRouter().setPassword(account.getPassword());

                    // Success does not hide the progress dialog here; checkEmailConfirmation hides
                    // it on each path it takes.
                    checkEmailConfirmation(s, account);

                }, throwable -> {
                    helper.getDialogManager().hideProgress();
                    if (throwable instanceof ApiException &&
                            ((ApiException) throwable).getResponse().code() == 401) {
                        if (!user.isFlagRememberPassword()) {
                            helper.getRouter().logout();
                            getView().onSessionExpired();
                        } else
                            updateUser(user, account);
                    } else if (throwable instanceof TimeoutException)
                        getView().showError("Превышено время ожидания ответа от сервера");
                    else getView().showError("Произошла ошибка, повторите попытку");
                }));
    }

    /**
     * Checks phone, then password, then confirmation, stopping at the first failure with that
     * field marked and clearing marks as checks pass. Example: phone "7912" is non-empty and only
     * 4 characters long (fewer than 11), so field 1 is marked and nothing is saved; an empty phone
     * passes.
     */
    public void validateAccount(Account account) {
        // Field ids: 1 - phone, 2 - password, 3 - password confirmation
        if (!account.getMobilePhone().isEmpty() && account.getMobilePhone().length() < 11) {
            getView().showError("Введите номер телефона полностью");
            getView().setFieldError(1, true);
            return;
        }
        getView().setFieldError(1, false);

        if (account.getPassword().isEmpty() && account.getConfirmPassword().isEmpty()) {
            // Both password fields empty means no password change; nulling them lets saveAccount
            // skip storing a password.
            account.setPassword(null);
            account.setConfirmPassword(null);
        } else if (account.getPassword().isEmpty()) {
            getView().showError("Введите пароль");
            getView().setFieldError(2, true);
            return;
        } else {
            getView().setFieldError(2, false);

            if (account.getConfirmPassword().isEmpty()) {
                getView().showError("Введите пароль ещё раз");
                getView().setFieldError(3, true);
                return;
            }

            getView().setFieldError(3, false);

            if (!account.getPassword().equals(account.getConfirmPassword())) {
                getView().showError("Пароли не совпадают");
                getView().setFieldError(2, true);
                getView().setFieldError(3, true);
                return;
            }
        }

        // Reached from both password branches, so the password marks end up cleared even when both
        // fields were nulled.
        getView().setFieldError(2, false);
        getView().setFieldError(3, false);

        saveAccount(account);
    }

    /**
     * When offline the saved user is shown again instead of sending anything; otherwise a message
     * equal to the stored email triggers a resend.
     */
    public void confirmEmail(String message) {
        if (!helper.getDialogManager().isNetworkAvailable()) {
            getView().showUser(helper.getRouter().getSavedUser());
            getView().showError("Нет соединения с сетью");
            return;
        }
        User user = helper.getRouter().getUser();
        if (user.getEmail().equals(message))
            resendConfirmation(user);
        else
            getView().showConfirmEmailDialog();
    }

    /**
     * message is the save response text; it is shown through showError, followed by refreshData,
     * whether or not the account fetch succeeds, unless the verification dialog is shown instead.
     */
    public void checkEmailConfirmation(String message, Account account) {
        if (!helper.getDialogManager().isNetworkAvailable()) {
            helper.getDialogManager().hideProgress();
            getView().showUser(helper.getRouter().getSavedUser());
            getView().showError("Нет соединения с сетью");
            return;
        }
        User user = helper.getRouter().getUser();

        helper.getDialogManager().showProgress(activity,
                "Загрузка...", cancelListener);
        disposables.add(helper.getApiService().getAccount(user.getSelectedToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(account1 -> {
                    helper.getDialogManager().hideProgress();
                    // The dialog appears only when the server reports the email unconfirmed (any
                    // value but 1), the submitted email is non-empty, and it differs from the
                    // stored user's email. For example, emailConfirmed 0 with entered a@b and
                    // stored c@d shows the dialog, while entered c@d shows the message and
                    // refreshes.
                    if (account1.getEmailConfirmed() != 1 && account.getEmail().length() != 0 &&
                            !account.getEmail().equals(user.getEmail())) getView().showEmailVerificationDialog();
                    else {
                        getView().showError(message);
                        getView().refreshData();
                    }

                }, throwable -> {
                    helper.getDialogManager().hideProgress();
                    getView().showError(message);
                    getView().refreshData();
                }));
    }

    @Override
    protected void onUserUpdated(User user, Object... args) {
        // Only the 401 path in saveAccount passes one argument (the account); any other update
        // reruns fetchAccount.
        if (args.length == 1)
            saveAccount((Account) args[0]);
        else fetchAccount();
    }

    @Override
    protected void onCancelled() {
        getView().showProgress();
    }

    public void fetchAccount() {
        if (!helper.getDialogManager().isNetworkAvailable()) {
            getView().showUser(helper.getRouter().getSavedUser());
            getView().showError("Нет соединения с сетью");
            return;
        }
        User user = helper.getRouter().getUser();
        helper.getDialogManager().showProgress(activity,
                "Загрузка...", cancelListener);
        disposables.add(helper.getApiService().getAccount(user.getSelectedToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(account -> {
                    helper.getDialogManager().hideProgress();
                    // Copies the account fields onto the current user, shows it, then saves it so
                    // that offline and failure paths can show it later through getSavedUser.
                    user.setEmail(account.getEmail());
                    user.setPhone(account.getMobilePhone());
                    user.setAddress(account.getAddress());
                    user.setSurname(account.getLastName());
                    user.setInform(account.getInform());
                    user.setStock(account.getStock());
                    user.setLoyaltyLevel(account.getLoyaltyLevel());
                    user.setSendCheck(account.getSendCheck());
                    user.setSendNews(account.getSendNews());
                    user.setEmailConfirmed(account.getEmailConfirmed());
                    getView().showUser(user);
                    helper.getRouter().saveUser(user);
                }, throwable -> {
                    helper.getDialogManager().hideProgress();
                    if (throwable instanceof ApiException &&
                            ((ApiException) throwable).getResponse().code() == 401) {
                        if (!user.isFlagRememberPassword()) {
                            helper.getRouter().logout();
                            getView().onSessionExpired();
                        } else
                            updateUser(user);
                    } else {
                        if (throwable instanceof TimeoutException) {
                            getView().showError("Превышено время ожидания ответа от сервера");

                        }
                        getView().showUser(helper.getRouter().getSavedUser());
                    }
                }));
    }
}
