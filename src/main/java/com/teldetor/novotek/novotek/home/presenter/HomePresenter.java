/*
 * Loads the home screen: loadHome either paints cached balance, address, unread count and counters
 * when offline, or starts parallel requests for announcements, notifications, counters, queue
 * availability and the banner. The notifications and counters requests share the volatile
 * dataReady flag, and the counters stream holds its io thread until notifications are shown. A 401
 * with the remember flag goes to refreshToken, which renews the main token and the selected
 * account's token, saves the user and repeats the failed load. The view gets state 0 once
 * notifications are shown, 2 for the offline view, and 1 from the token-loss callbacks and the
 * load paths that clear the login.
 */
package com.teldetor.novotek.novotek.home.presenter;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.utils.NotificationHelper;
import com.teldetor.novotek.novotek.utils.ThemeUtils;
import com.teldetor.novotek.novotek.presenter.delivery.DeliveryPresenter;
import com.teldetor.novotek.novotek.ui.mvp.notification.NotificationDetailView;
import com.teldetor.novotek.novotek.mvp.model.Counter;
import com.teldetor.novotek.novotek.mvp.model.Notification;
import com.teldetor.novotek.novotek.mvp.model.User;

import java.util.List;
import java.util.concurrent.TimeoutException;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class HomePresenter extends DeliveryPresenter<NotificationDetailView> {

    /**
     * Written on the main thread by loadNotifications and polled from an io thread in
     * loadCounters; volatile makes each write visible to that poll. It is false from the start of
     * a notifications load until its server or cached list has been shown.
     */
    private volatile boolean dataReady = false;

    public HomePresenter(ViewDependencies dependencies, Activity activity) {
        super(dependencies, activity);
    }

    // Set when loadHome shows the cached values. Every load path ends here, so the progress dialog
    // that loadHome opened is closed.
    private boolean offline = false;

    public void setOffline(boolean offline) {
        this.offline = offline;
        Services.getUtils().hideProgressDialog();
    }

    @Override
    public void onUserUpdated(User user, Object... params) {
        // Only the two-argument form (type, type) from the 401 retry in updateDeliveryType is
        // handled; other counts do nothing here.
        if (params.length == 2) {
            updateDeliveryType((int) params[0]);
        }
    }

    // The account's delivery is paper: fetch the offer to refuse paper receipts
    public void changeAccount(User user) {
        refuseKvit(user);
    }

    public void setAgreementRead(boolean status) {
        Services.getPreferences().setAgreementRead(status);
    }

    public boolean isAgreementRead() {
        return Services.getPreferences().getSettings().isStatusAgreementRead();
    }

    @Override
    protected void onLoadingDone() {
        getView().stopRefreshing();
    }

    @Override
    protected void onTokenLost() {
        getView().setState(1);
    }

    @Override
    protected void onAccountReady() {
            loadHome(true);
            loadDeliveryStatus(null);
    }

    @Override
    protected void onSessionExpired() {
        getView().setState(1);
    }

    /**
     * Загрузка Promo - данных.
     */
    public void loadPromo() {
        // The theme name picks which public text to fetch; failures are ignored and leave the body
        // as it was.
        disposables.add(Services.getApi()
                .fetchPublicText(ThemeUtils.getThemeName(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(data -> {
                    getView().showBody(data);
                }, throwable -> {
                }));
    }

    /**
     * Обновление токена
     */
    private void refreshToken(User user, int what) {
        // Offline there is no retry and no message, so the failed load stays as it ended.
        if (!Services.getUtils().isNetworkAvailable()) {
            return;
        }
        disposables.add(Services.getApi()
                .refreshToken(user)
                // The repeated load sends the selected account's token, got with the new main token
                .flatMap(token -> Services.getApi().getAccountStatus(token.getToken(), user.getAccountSelected())
                        .map(group -> { user.setSelectedToken(group); return token; }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(token -> {
                    Services.getUtils().hideProgressDialog();
                    // The flatMap has already stored the selected account's token; the main token
                    // fields are copied here and the user is saved before the repeated load runs.
                    user.setToken(token.getToken());
                    user.setTypeToken(token.getTypeToken());
                    user.setExpires_in(token.getExpires_in());
                    Services.getPreferences().saveUser(user);
                    loadSelectedToken();
                    // what picks the load to repeat: 1 notifications, 2 account, 3 counters; any
                    // other value saves the user and repeats nothing.
                    switch (what) {
                        case 1:
                            loadNotifications(user);
                            break;
                        case 2:
                            loadAccount(user);
                            break;
                        case 3:
                            loadCounters(user);
                            break;
                    }
                }, throwable -> {
                    // Any failure of the refresh or of the account lookup drops the login:
                    // setOffline closes the dialog, the stored user is cleared and the view goes
                    // to state 1.
                    setOffline(false);
                    Services.getPreferences().clearUser();
                    getView().setState(1);
                }));
    }

    /**
     * Изменение способа доставки
     */
    @Override
    public void updateDeliveryType(int type) {
        if (!Services.getUtils().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        User user = Services.getPreferences().getUser();
        Services.getUtils().showProgressDialog(activity, "Применение изменений", cancelListener);
        disposables.add(Services.getApi()
                .markNotificationRead(user.getSelectedToken(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(b -> {
                    Services.getUtils().hideProgressDialog();
                    getView().showError("Способ доставки изменён успешно");
                }, throwable -> {
                    Services.getUtils().hideProgressDialog();
                    if (throwable instanceof ApiException &&
                            ((ApiException) throwable).getResponse().code() == 401) {
                        // Выход, если не установлена галочка "Запомнить"
                        if (!user.isFlagRememberPassword()) {
                            Services.getPreferences().clearUser();
                            getView().hideProgress();
                            return;
                        }
                        // type is passed twice so that two extra arguments reach onUserUpdated,
                        // which calls updateDeliveryType again with it.
                        updateUser(user, type, type);
                    } else {
                        if (throwable instanceof TimeoutException) {
                            getView().showError("Превышено время ожидания ответа от сервера");
                        } else {
                            getView().showError("Ошибка, повторите попытку");
                        }
                    }
                }));
    }

    /**
     * Метод загрузки уведомлений из сервиса уведомлений
     */
    private void loadNotifications(User user) {
        // Cleared first so that a counters stream started alongside this load waits for this list,
        // not an earlier one.
        dataReady = false;
        disposables.add(Services.getApi()
                .getNotifications(user.getSelectedToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(list -> {
                    // Unread means isFlagChecked() returns 0; for flags 0, 1, 0 the badge shows 2.
                    int countUnread = 0;
                    for (Notification notification : list) {
                        if (notification.isFlagChecked() == 0) {
                            countUnread++;
                        }
                    }
                    NotificationDetailView view = getView();
                    view.setState(0);
                    view.showUnreadCount(countUnread);
                    view.onNotificationsLoaded();
                    // setOffline(false) closes the loading dialog, the loyalty request starts, and
                    // dataReady is raised only after the view has its state and count.
                    setOffline(false);
                    loadLoyalty(user);
                    dataReady = true;
                    // A notification-type intent opens the matching entry only from the server
                    // list; the cached fallback below doesn't do this.
                    if (NotificationHelper.isTypeOne(activity.getIntent())) {
                        openNotificationFromIntent(list);
                    }
                }, throwable -> {
                    // Токен не действителен, запрашиваем новый
                    if (throwable instanceof ApiException &&
                            ((ApiException) throwable).getResponse().code() == 401) {
                        // Выход, если не установлена галочка "Запомнить"
                        if (!user.isFlagRememberPassword()) {
                            setOffline(false);
                            Services.getPreferences().clearUser();
                            getView().setState(1);
                            return;
                        }
                        // dataReady stays false here; refreshToken with 1 repeats this load, which
                        // raises it when the list arrives.
                        refreshToken(user, 1);
                    } else {
                        if (throwable instanceof TimeoutException) {
                            getView().showError("Превышено время ожидания ответа от сервера");
                        }
                        // Any other error falls back to the stored notifications, counting unread
                        // ones the same way; a null list counts as zero.
                        setOffline(false);
                        int countUnread = 0;
                        List<Notification> list = Services.getDatabase().getNotifications();
                        if (list != null) {
                            for (Notification notification : list) {
                                if (notification.isFlagChecked() == 0) {
                                    countUnread++;
                                }
                            }
                        }
                        NotificationDetailView view = getView();
                        view.setState(0);
                        view.showUnreadCount(countUnread);
                        view.onNotificationsLoaded();
                        dataReady = true;
                    }
                }));
    }

    /**
     * Отрисовка статуса счетчиков
     */
    private void loadCounters(User user) {
        disposables.add(Services.getApi()
                .getCounters(user.getSelectedToken())
                .subscribeOn(Schedulers.io())
                .doOnNext(counter -> {
                    // Ожидание завершения загрузки уведомлений
                    while (!dataReady) {
                        try {
                            Thread.sleep(200);
                        } catch (Exception e) {
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(list -> {
                    setOffline(false);
                    // A non-empty list changes nothing on screen here; only a null or empty one
                    // shows the no-counters state.
                    if ((list == null) || (list.isEmpty())) {
                        getView().showNoCounters();
                        return;
                    }
                }, throwable -> {
                    // Токен не действителен, запрашиваем новый
                    if (throwable instanceof ApiException &&
                            ((ApiException) throwable).getResponse().code() == 401) {
                        // Выход, если не установлена галочка "Запомнить"
                        if (!user.isFlagRememberPassword()) {
                            setOffline(false);
                            Services.getPreferences().clearUser();
                            getView().setState(1);
                            return;
                        }
                        // 3 makes refreshToken call loadCounters again after saving the new token.
                        refreshToken(user, 3);
                    } else {
                        if (throwable instanceof TimeoutException) {
                            getView().showError("Превышено время ожидания ответа от сервера");
                        }
                        // Other errors read the stored counters only to decide whether to show the
                        // no-counters state.
                        setOffline(false);
                        List<Counter> list = Services.getDatabase().getCounters();
                        if ((list == null) || (list.isEmpty())) {
                            getView().showNoCounters();
                        }
                    }
                }));
    }

    /**
     * Stores the account's loyalty level in the saved user and shows its icon; errors leave the
     * previous icon.
     */
    private void loadLoyalty(User user) {
        disposables.add(Services.getApi()
                .getAccount(user.getSelectedToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(account -> {
                    user.setLoyaltyLevel(account.getLoyaltyLevel());
                    Services.getPreferences().saveUser(user);
                    getView().showIcon(user.getLoyaltyLevel());
                }, throwable -> {
                }));
    }

    /**
     * Открытие уведомления по тапу
     */
    private void openNotificationFromIntent(List<Notification> list) {
        // -1 means the intent carries no id; otherwise the first notification with that id is
        // shown and the search stops.
        int id = NotificationHelper.takeId(activity.getIntent());
        if (id != -1) {
            for (Notification notification : list) {
                if (notification.getId() == id) {
                    getView().showNotification(notification);
                    break;
                }
            }
        }
    }

    /**
     * Метод открытия ссылки по тапу
     */
    private void openLinkFromIntent() {
        // The serial number from a link-type intent is passed to showDate only when present.
        String serialNumber = NotificationHelper.takeSerialNumber(activity.getIntent());
        if (serialNumber != null) {
            getView().showDate(serialNumber);
        }
    }

    /**
     * Проверка активного аккаунта
     */
    private Boolean checkAccountSelected(User user) {
        // An intent naming an account other than the selected one switches to it and returns
        // false, so loadHome skips loading and closes the dialog; no account in the intent, or the
        // same one, returns true.
        Boolean flag = false;
        String account = NotificationHelper.takeAccount(activity.getIntent());
        if ((account != null) && (!user.getAccountSelected().equals(account))) {
            selectAccount(account);
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Загрузка данных главного экрана
     */
    public void loadHome(boolean loadAnnouncement) {
        // No stored user or no main token sends the view to the login state before any dialog
        // opens.
        User user = Services.getPreferences().getUser();
        // Авторизация
        if ((user == null) || (user.getToken() == null)) {
            getView().setState(1);
            return;
        }
        // With no account chosen yet, the main token and login become the selected account and are
        // saved, so the requests below have a selected token.
        if (user.getSelectedToken() == null) {
            user.setSelectedToken(user.getToken());
            user.setAccountSelected(user.getLogin());
            Services.getPreferences().saveUser(user);
        }
        Services.getUtils().showProgressDialog(activity, "Загрузка...", cancelListener);
        // Если нет сети - вывод сохранённых данных.
        if (!Services.getUtils().isNetworkAvailable()) {
            // Offline view: saldo, profile address and selected account come from preferences and
            // the unread count from stored notifications; state 2 is set and setOffline(true)
            // closes the dialog opened above.
            float progress = Services.getPreferences().getSaldo();
            getView().showBalance(progress);
            String account = Services.getPreferences().getUserProfile().getAddress();
            String selected = Services.getPreferences().getUser().getAccountSelected();
            getView().showDeliveryAddress(account, selected);
            int countUnread = 0;
            List<Notification> list = Services.getDatabase().getNotifications();
            for (Notification notification : list) {
                if (notification.isFlagChecked() == 0) {
                    countUnread++;
                }
            }
            NotificationDetailView view = getView();
            view.setState(2);
            view.showUnreadCount(countUnread);
            List<Counter> list1 = Services.getDatabase().getCounters();
            if ((list1 == null) || (list1.isEmpty())) {
                getView().showNoCounters();
            }
            getView().showMessage("Нет соединения с сетью");
            setOffline(true);
            return;
        }
        // Проверка на совпадение активного аккаунта.
        if (checkAccountSelected(user)) {
            loadAnnouncements();
            loadNotifications(user);
            loadCounters(user);
            // loadAnnouncement is passed on to the parent's initialize; onAccountReady passes
            // true.
            initialize(loadAnnouncement);
            saveAgreementStatus(user);
            loadBanner(user);
            if (NotificationHelper.isTypeTwo(activity.getIntent())) {
                openLinkFromIntent();
            }
        } else {
            Services.getUtils().hideProgressDialog();
        }
    }

    private void saveAgreementStatus(User user) {
        disposables.add(Services.getApi()
                .getQueueAvailability(user.getSelectedToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(agreement -> {
                    // The queue is marked available only for code 0; any other code or an error
                    // stores false.
                    Services.getPreferences().setQueueAvailable(agreement.getCode() == 0);
                }, throwable -> {
                    Services.getPreferences().setQueueAvailable(false);
                }));
    }

    /**
     * Проверка обновлений
     */
    public void checkUpdates() {
        disposables.add(Services.getApi()
                .getUpdatesInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.getUpdated() == 1) {
                        // Only updated == 1 shows the dialog, and critical == 1 makes it the
                        // critical form; errors are ignored.
                        Services.getUtils().showUpdateDialog((AppCompatActivity) activity, response.getCritical() == 1 ? true : false,
                                response.getMessage());
                    }
                }, throwable -> {
                }));
    }

    /**
     * Метод загрузки объявлений
     */
    private void loadAnnouncements() {
        disposables.add(Services.getApi()
                .fetchText()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(announcements -> {
                    // An empty announcement text is not shown; errors are ignored.
                    if (!announcements.isEmpty()) {
                        getView().showMessage(announcements);
                    }
                }, throwable -> {
                }));
    }

    private void loadBanner(User user) {
        disposables.add(Services.getApi()
                .getMemorandum(user.getSelectedToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(banner -> {
                    // show == 1 displays the banner with its link; a failure hides it with a null
                    // link.
                    getView().showResult(banner.getShow() == 1 ? true : false,
                            banner.getLink());
                }, throwable -> {
                    getView().showResult(false, null);
                }));
    }

}
