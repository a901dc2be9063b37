/*
 * Presenter for a user screen that fetches balance, management list, account profile, delivery
 * status and a document from the API and passes the results to the view. Each Rx request is
 * subscribed on the io scheduler, observed on the Android main thread and added to disposables.
 * Results are cached through the router and management store, so offline or failed calls can show
 * stored values again. initialize shows the cached balance and address, then starts the balance
 * and management loads. selectAccount fetches the chosen account's token and then registers the
 * Firebase token. Subclasses react through the empty hooks onLoadingDone, onTokenLost and
 * onSessionExpired.
 */
package com.teldetor.novotek.novotek.presenter.delivery;

import android.app.Activity;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.utils.ThemeUtils;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.view.user.UserView;
import com.teldetor.novotek.novotek.mvp.model.Management;
import com.teldetor.novotek.novotek.mvp.model.SendFirebaseTokenRequest;
import com.teldetor.novotek.novotek.mvp.model.User;

import java.util.List;
import java.util.concurrent.TimeoutException;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class DeliveryPresenter<T extends UserView> extends BasePresenter<T> {

    /**
     * Count of consecutive failed loads; onLoadingResult hides progress after the third failure
     * and resets it, and any success also resets it.
     */
    protected int failedAttempts = 0;
    /**
     * Last known management list, from the store after a server load or from the store alone when
     * offline or on error; stays null until one of those paths runs and is unchanged by a null or
     * empty reply.
     */
    private List<Management> managements;

    public DeliveryPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    public void updateDeliveryType(final int pDelivery) {
        // Without a connection no request is sent; only the offline message is shown.
        if (helper.getDialogManager().isConnected()) {
            final User currentUser = helper.getRouter().getUser();
            helper.getDialogManager().showProgress(activity, "Применение изменений", cancelListener);
            // Sends the chosen delivery value with the selected account's token; the progress
            // dialog opened above is hidden on both success and error.
            disposables.add(helper.getApiService().markNotificationRead(currentUser.getSelectedToken(), pDelivery)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(message -> {
                        helper.getDialogManager().hideProgress();
                        // Success is also reported through showError.
                        getView().showError("Способ доставки изменён успешно");
                    }, throwable -> {
                        helper.getDialogManager().hideProgress();
                        // An HTTP 401 with a remembered password calls updateUser with the
                        // delivery value as both the second and third arguments; without one, the
                        // stored user is cleared and the login screen is shown.
                        if (throwable instanceof ApiException && ((ApiException) throwable).getResponse().code() == 401) {
                            if (currentUser.isFlagRememberPassword()) {
                                updateUser(currentUser, pDelivery, pDelivery);
                            } else {
                                helper.getRouter().clearUser();
                                getView().showLoginScreen();
                            }
                        } else if (throwable instanceof TimeoutException) {
                            getView().showError("Превышено время ожидания ответа от сервера");
                        } else {
                            getView().showError("Ошибка, повторите попытку");
                        }
                    })
            );
        } else {
            getView().showError("Нет соединения с сетью");
        }
    }

    public void loadAccount(final User pUser) {
        final User userToSave = pUser;
        // Refreshes profile fields from the server for the selected token; errors are ignored,
        // leaving the stored profile and the view unchanged.
        disposables.add(helper.getApiService().getAccount(pUser.getSelectedToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(account -> {
                    userToSave.setEmail(account.getEmail());
                    userToSave.setPhone(account.getMobilePhone());
                    userToSave.setAddress(account.getAddress());
                    userToSave.setSurname(account.getLastName());
                    userToSave.setInform(account.getInform());
                    userToSave.setStock(account.getStock());
                    userToSave.setLoyaltyLevel(account.getLoyaltyLevel());
                    userToSave.setSendCheck(account.getSendCheck());
                    userToSave.setSendNews(account.getSendNews());
                    userToSave.setEmailConfirmed(account.getEmailConfirmed());
                    // The profile is saved before the address is read back from the router, so the
                    // view gets the value just stored.
                    helper.getRouter().saveUserProfile(userToSave);
                    final String address = helper.getRouter().getUserProfile().getAddress();
                    String nameSelectedAccount = helper.getRouter().getUser().getAccountSelected();
                    // With no account selected, the login name is shown instead.
                    if(nameSelectedAccount == null)
                        nameSelectedAccount = helper.getRouter().getUser().getLogin();
                    getView().showDeliveryAddress(address, nameSelectedAccount);
                }, throwable -> {})
        );
    }

    public void selectAccount(String mAccount)
    {
        // The choice is saved first because loadSelectedToken reads the user back from the router
        // to request that account's token.
        User user = helper.getRouter().getUser();
        user.setAccountSelected(mAccount);
        helper.getRouter().saveUser(user);
        loadSelectedToken();
    }

    /**
     * A success ends loading at once. Failures are counted, and only the third in a row hides
     * progress. For example, after two failures progress is still showing; the third calls
     * onLoadingDone and resets the counter to 0.
     */
    public void onLoadingResult(boolean success) {
        if (success) {
            helper.getDialogManager().hideProgress();
            // A success also clears earlier failures, so the sequence fail, success, fail, fail
            // leaves the count at 2 and the failures do not call onLoadingDone.
            failedAttempts = 0;
            onLoadingDone();
        } else {
            failedAttempts ++;
            if (failedAttempts >= 3) {
                helper.getDialogManager().hideProgress();
                failedAttempts = 0;
                onLoadingDone();
            }
        }
    }

    public void saveSessionFlag(boolean isFirstLoading, String accountName)
    {
        // Records the flag for this account through the router; isAccountStored queries the
        // router's isBannerRead with an account name.
        helper.getRouter().setBannerRead(isFirstLoading, accountName);
    }

    public void loadDeliveryStatus(User user) {
        // A null argument falls back to the user stored in the router.
        if (user == null) {
            user = helper.getRouter().getUser();
        }
        final String accountSelected = user.getAccountSelected();
        // Returns early when the router reports the banner read for this account; the success path
        // below calls setBannerRead with true for the same account, so later calls stop after one
        // successful fetch.
        if(isAccountStored(accountSelected))
            return;
        final User currentUser = user;
        disposables.add(helper.getApiService().getUnreadCount(user.getSelectedToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(status -> {
                    saveSessionFlag(true, accountSelected);
                    helper.getRouter().setDeliveryStatus(status);
                    // Every status is stored, but details are shown only for status 0; errors are
                    // just logged.
                    if (status == 0) {
                        getView().showDeliveryDetails(currentUser);
                    }
                }, throwable -> Log.e("", "requestDeliveryStatus", throwable))
        );
    }

    public void loadManagements(final boolean doNotShowProgress) {
        // Offline, the stored list is taken from the store and the error is shown; no request is
        // made.
        if (!helper.getDialogManager().isConnected()) {
            managements = helper.getManagementStore().getManagements();
            getView().showError("Нет соединения с сетью");
            return;
        }
        final User currentUser = helper.getRouter().getUser();
        // initialize passes true, so its background refresh runs without a progress dialog.
        if (!doNotShowProgress) {
            helper.getDialogManager().showProgress(activity, "Загрузка...", cancelListener);
        }
        disposables.add(helper.getApiService().getManagement(currentUser.getSelectedToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(managements -> {
                    helper.getDialogManager().hideProgress();
                    // The lambda parameter shadows the field, hence this.managements below; a null
                    // or empty reply ends loading with a no-data message and keeps the previous
                    // list.
                    if (managements == null) {
                        onLoadingDone();
                        getView().showError("Нет данных");
                        return;
                    }
                    if (managements.isEmpty()) {
                        onLoadingDone();
                        getView().showError("Нет данных");
                        return;
                    }
                    // The list is saved and then read back, so the field holds what the store
                    // returns; this path does not call onLoadingDone.
                    helper.getManagementStore().saveManagements(managements);
                    this.managements = helper.getManagementStore().getManagements();
                }, throwable -> {
                    helper.getDialogManager().hideProgress();
                    // On a 401 with a remembered password nothing happens beyond hiding progress;
                    // without one the user is cleared and sent to login.
                    if (throwable instanceof ApiException && ((ApiException) throwable).getResponse().code() == 401) {
                        if (!currentUser.isFlagRememberPassword()) {
                            helper.getRouter().clearUser();
                            getView().showLoginScreen();
                        }
                    } else {
                        if (throwable instanceof TimeoutException) {
                            getView().showError("Превышено время ожидания ответа от сервера");
                        }
                        // Any other error falls back to the stored list; only a timeout also shows
                        // a message.
                        this.managements = helper.getManagementStore().getManagements();
                    }
                })
        );
    }

    public boolean isAccountStored(String accountName)
    {
        return helper.getRouter().isBannerRead(accountName);
    }

    public void refuseKvit(User user) {
        // Requests the document with the current theme name; the view gets the returned message
        // and the account name, and errors are only logged.
        disposables.add(helper.getApiService().getDocument(user.getSelectedToken(), ThemeUtils.getThemeName(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(message -> {
                    getView().showKvitRefuseMessage(message, user.getAccountSelected());
                }, throwable -> Log.e("", "requestKvitRefuseMessage", throwable)));
    }

    public void initialize(boolean loadAccountData) {
        final User user = helper.getRouter().getUser();
        // Here we have to handle exceptional case when selected token hasn't been saved yet but user has been logged in.
        if (user.getSelectedToken() == null) {
            user.setSelectedToken(user.getToken());
            user.setAccountSelected(user.getLogin());
            helper.getRouter().saveUser(user);
        }
        // The token repair above is saved even with no view attached; only the display and loading
        // steps below need a view.
        if (getView() == null) return;

        // Cached balance and address are shown first, so the screen has values before the network
        // calls below return.
        final Float balance = helper.getRouter().getSaldo();
        getView().showBalance(balance);
        final String address = helper.getRouter().getUserProfile().getAddress();
        String accountSelected = helper.getRouter().getUser().getAccountSelected();
        if(accountSelected == null)
            accountSelected = helper.getRouter().getUser().getLogin();
        getView().showDeliveryAddress(address, accountSelected);

        // Balance and management loads always start; account data is reloaded only when the flag
        // asks for it.
        loadBalance(user);
        loadManagements(true);
        if(!loadAccountData)
            return;
        loadAccount(user);
    }

    public List<Management> getManagements() {
        return managements;
    }

    public void loadBalance(final User pUser) {
        disposables.add(helper.getApiService().getInvoice(pUser.getSelectedToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(current_balance -> {
                    // The balance arrives as text and is parsed and cached as a Float before
                    // display; success counts as a finished load.
                    final Float bal = Float.parseFloat(current_balance);
                    helper.getRouter().setSaldo(bal);
                    getView().showBalance(bal);
                    onLoadingResult(true);
                }, throwable -> {
                    // A 401 without a remembered password counts a failure, clears the user and
                    // calls onSessionExpired; with one, updateUser(pUser, 2) is called and no load
                    // result is reported.
                    if (throwable instanceof ApiException && ((ApiException) throwable).getResponse().code() == 401) {
                        if (!pUser.isFlagRememberPassword()) {
                            onLoadingResult(false);
                            helper.getRouter().clearUser();
                            onSessionExpired();
                            return;
                        }
                        updateUser(pUser, 2);
                    } else {
                        if (throwable instanceof TimeoutException) {
                            getView().showError("Превышено время ожидания ответа от сервера");
                        }
                        // Other errors count as a failure and show the cached balance again; a
                        // timeout also shows a message.
                        onLoadingResult(false);
                        final Float balance = helper.getRouter().getSaldo();
                        getView().showBalance(balance);
                    }
                })
        );
    }

    /**
     * Empty hook for subclasses: loading has ended, with or without data.
     */
    protected void onLoadingDone() {
    }

    /**
     * Hook called by loadSelectedToken after its request fails and the user is cleared.
     */
    protected void onTokenLost() {
    }

    protected void onAccountReady() {
        throw new NullPointerException();
    }

    public void sendFirebaseToken() {
        final User user = helper.getRouter().getUser();
        // The stored token is read before the asynchronous lookup and compared with the new token
        // inside the callback.
        final String savedToken = helper.getRouter().getFirebaseToken();
        // With no user or no login token, no Firebase lookup is started.
        if (user == null || user.getToken() == null) 
            return;
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) 
                        return;
                    InstanceIdResult instanceIdResult = task.getResult();
                    if (instanceIdResult != null) {
                        String token = instanceIdResult.getToken();
                        String selectedToken = user.getSelectedToken();
                        // We do not need to save it if firebase has the same token
                        if (token.equals(savedToken) || selectedToken == null) 
                            return;
                        // The new token is stored before it is sent, so a later call with the same
                        // token skips sending even if this request fails; a failed send clears the
                        // session.
                        helper.getRouter().setFirebaseToken(token);
                        final SendFirebaseTokenRequest request = new SendFirebaseTokenRequest(token);
                        disposables.add(helper.getApiService().sendFirebaseToken(selectedToken, request)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .unsubscribeOn(Schedulers.io())
                                .subscribe(message -> {}, throwable -> {
                                    helper.getRouter().clearSession();
                                }));
                    }
                });
    }

    /**
     * Hook called by loadBalance after a 401 without a remembered password, once the user is
     * cleared.
     */
    protected void onSessionExpired() {
    }

    public void loadSelectedToken() {
        User user = helper.getRouter().getUser();
        // Exchanges the login token and the selected account name for that account's token.
        disposables.add(helper.getApiService().getAccountStatus(user.getToken(), user.getAccountSelected())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(token -> {
                            // On success the token is saved as the selected one, then
                            // onAccountReady runs before the Firebase token is sent with it.
                            helper.getDialogManager().hideProgress();
                            user.setSelectedToken(token);
                            helper.getRouter().saveUser(user);
                            onAccountReady();
                            sendFirebaseToken();
                        }, throwable -> {
                            // Failure counts as a failed load, clears the stored user and calls
                            // onTokenLost.
                            onLoadingResult(false);
                            helper.getRouter().clearUser();
                            onTokenLost();
                        })
        );
    }
}
