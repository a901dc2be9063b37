/*
 * Drives a meter auto-settings screen over one shared AutoSettingsModel held in settings.
 * loadCounters fills the view with counters from the API or, offline or after a non-401 failure,
 * from storage. selectCounter stores the chosen counter in settings, fetches that counter's saved
 * settings and copies them in through applyResponse. submit then either saves a request built from
 * settings or takes the delete path; both use the selected counter's serial, so selectCounter must
 * run first. Every request opens a progress dialog and closes it in both handlers, and each 401
 * leads to logout or updateUser, after which onUserUpdated reloads the counters.
 */
package com.teldetor.novotek.novotek.presenter.settings;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.mvp.model.AutoSettingsModel;
import com.teldetor.novotek.novotek.mvp.model.AutoSettingsRequest;
import com.teldetor.novotek.novotek.mvp.model.AutoSettingsResponse;
import com.teldetor.novotek.novotek.mvp.model.Counter;
import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.ui.mvp.meter.settings.SettingsView;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class CounterSettingsPresenter extends BasePresenter<SettingsView> {
    /**
     * One pattern, dd.MM.yyyy, both parses the dates from the server and formats the dates sent
     * back, so loaded values return in the same text form.
     */
    private final SimpleDateFormat dateFormat;
    /**
     * Public so the view can read and change the form state; applyResponse, buildRequest and
     * submit all read or write this same instance.
     */
    public final AutoSettingsModel settings;

    public CounterSettingsPresenter(ViewDependencies dependencies, Activity activity) {
        super(dependencies, activity);
        this.dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        this.settings = new AutoSettingsModel();
    }

    /**
     * Fills settings from a server response. A date that does not parse throws ParseException,
     * which RxJava passes from selectCounter's success consumer to that subscription's error
     * handler. Fields are set in order, so a bad end date leaves the start date already replaced.
     * Example: volume 0 gives withGas false and monthValue 0; volume 15 gives withGas true and
     * monthValue 15. A loaded response always switches autocomplete on.
     */
    private void applyResponse(AutoSettingsResponse response) throws ParseException {
        settings.setFrom(dateFormat.parse(response.getDateStart()));
        settings.setTill(dateFormat.parse(response.getDateEnd()));
        settings.setWithGas(response.getVolume() != 0);
        settings.setMonthValue(response.getVolume());
        settings.setWithAutoComplete(true);
    }

    /**
     * Used on the offline and fallback paths: a null or empty list is replaced by a single
     * placeholder counter, so the view never receives an empty list. For a non-null empty list the
     * placeholder is added to that same list object.
     */
    private void showCounters(List<Counter> counters) {
        if (counters == null || counters.isEmpty()) {
            // Placeholder entry so the list is never empty
            Counter counter = new Counter();
            counter.setName("Нет счётчиков");
            counter.setSn("------");
            if (counters == null) {
                counters = new ArrayList<>();
            }
            counters.add(counter);
        }
        getView().showCounters(counters);
    }

    /**
     * Formats both dates with dateFormat, so from and till must both be set. The monthly value is
     * sent only while gas is enabled; otherwise 0 is sent whatever monthValue holds.
     */
    private AutoSettingsRequest buildRequest() {
        return new AutoSettingsRequest(dateFormat.format(settings.getFrom()),
                dateFormat.format(settings.getTill()),
                settings.isWithGas() ? settings.getMonthValue() : 0);
    }

    /**
     * Reached from submit when autocomplete is off. Sends the selected counter's serial through
     * verifyCode and reports the readouts as deleted on success. A failure leads to logout or
     * updateUser on a 401, a timeout message, or a generic deletion error.
     */
    private void deleteReadouts() {
        User user = dependencies.getUserManager().getUser();
        dependencies.getAppUtils().showProgressDialog(activity, "Загрузка...", cancelListener);
        disposables.add(dependencies.getApi().verifyCode(user.getSelectedToken(), settings.getCounter().getSn())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    dependencies.getAppUtils().hideProgressDialog();
                    getView().showMessage("Показания удалены");
                }, throwable -> {
                    dependencies.getAppUtils().hideProgressDialog();
                    if (throwable instanceof ApiException && ((ApiException)throwable).getResponse().code() == 401) {
                        if (!user.isFlagRememberPassword()) {
                            dependencies.getUserManager().logout();
                            getView().hideProgress();
                            return;
                        }
                        updateUser(user);
                    } else if (throwable instanceof TimeoutException) {
                        getView().showError("Превышено время ожидания ответа от сервера");
                    } else {
                        getView().showError("Не удалось удалить показания");
                    }
                }));
    }

    /**
     * Reached from submit when autocomplete is on. Unlike deleteReadouts, a 400 shows the
     * exception's own message text, checked before the 401, timeout and generic branches.
     */
    private void saveAutoSettings() {
        User user = dependencies.getUserManager().getUser();
        dependencies.getAppUtils().showProgressDialog(activity, "Загрузка...", cancelListener);
        disposables.add(dependencies.getApi().saveAutoSettings(user.getSelectedToken(), buildRequest(), settings.getCounter().getSn()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    dependencies.getAppUtils().hideProgressDialog();
                    getView().showMessage("Показания сохранены");
                }, throwable -> {
                    dependencies.getAppUtils().hideProgressDialog();
                    if (throwable instanceof ApiException && ((ApiException)throwable).getResponse().code() == 400) {
                        getView().showMessage(throwable.getMessage());
                    } else if (throwable instanceof ApiException && ((ApiException)throwable).getResponse().code() == 401) {
                        if (!user.isFlagRememberPassword()) {
                            dependencies.getUserManager().logout();
                            getView().hideProgress();
                            return;
                        }
                        updateUser(user);
                    } else if (throwable instanceof TimeoutException) {
                        getView().showError("Превышено время ожидания ответа от сервера");
                    } else {
                        getView().showError("Не удалось сохранить показания");
                    }
                }));
    }

    /**
     * The counter is stored before the request, so settings keeps it and submit targets it even if
     * loading its settings fails.
     */
    public void selectCounter(Counter counter) {
        this.settings.setCounter(counter);

        User user = dependencies.getUserManager().getUser();
        dependencies.getAppUtils().showProgressDialog(activity, "Загрузка...", cancelListener);
        disposables.add(dependencies.getApi().getAutoSettings(user.getSelectedToken(), counter.getSn()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // applyResponse runs before the dialog is hidden; if it throws, this consumer
                    // stops and the error handler hides the dialog and shows the load failure.
                    applyResponse(response);
                    dependencies.getAppUtils().hideProgressDialog();
                    getView().showAutoSettings(response);
                }, throwable -> {
                    dependencies.getAppUtils().hideProgressDialog();
                    // Errors other than a 401, a timeout or a parse failure only close the dialog,
                    // with no message.
                    if (throwable instanceof ApiException && ((ApiException)throwable).getResponse().code() == 401) {
                        if (!user.isFlagRememberPassword()) {
                            dependencies.getUserManager().logout();
                            getView().hideProgress();
                            return;
                        }
                        updateUser(user);
                    } else if (throwable instanceof TimeoutException) {
                        getView().showError("Превышено время ожидания ответа от сервера");
                    } else if (throwable instanceof ParseException) {
                        getView().showError("Не удалось загрузить настройки");
                    }
                }));
    }

    /**
     * Whichever request hit the 401, this hook reloads the counter list.
     */
    @Override
    protected void onUserUpdated(User user, Object... userData) {
        loadCounters();
    }

    public void loadCounters() {
        // Offline, the cached counters are shown (the placeholder if there are none) along with
        // the no-network error, and no request is made.
        boolean state = dependencies.getAppUtils().isNetworkAvailable();

        if (!state) {
            showCounters(dependencies.getStorage().getCounters());
            getView().showError("Нет соединения с сетью");
            return;
        }

        final User user = dependencies.getUserManager().getUser();
        dependencies.getAppUtils().showProgressDialog(activity, "Загрузка...", cancelListener);
        disposables.add(dependencies.getApi().getCounters(user.getSelectedToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(counters -> {
                    // Success writes the fresh list to storage and hands it to the view as it is,
                    // without the placeholder that showCounters adds for an empty list.
                    dependencies.getAppUtils().hideProgressDialog();
                    dependencies.getStorage().saveCounters(counters);
                    getView().showCounters(counters);
                }, throwable -> {
                    dependencies.getAppUtils().hideProgressDialog();
                    if (throwable instanceof ApiException && ((ApiException)throwable).getResponse().code() == 401) {
                        if (!user.isFlagRememberPassword()) {
                            dependencies.getUserManager().logout();
                            getView().hideProgress();
                            return;
                        }
                        updateUser(user);
                    } else {
                        if (throwable instanceof TimeoutException) {
                            getView().showError("Превышено время ожидания ответа от сервера");
                        }
                        // Any non-401 failure falls back to the cached counters; a timeout also
                        // shows its message first.
                        showCounters(dependencies.getStorage().getCounters());
                    }
                }));
    }

    /**
     * Chooses by the autocomplete flag in settings: true saves the built request and false takes
     * the delete path. Both read settings.getCounter(), so a counter must be selected first.
     */
    public void submit() {
        if (settings.isWithAutoComplete()) {
            saveAutoSettings();
        } else {
            deleteReadouts();
        }
    }

    /**
     * Fetches the payment status and passes the returned message to showSettingsError. A 400 shows
     * the exception message, a 401 follows the usual logout or updateUser rule, a timeout shows
     * its message, and any other error only closes the dialog.
     */
    public void loadSettings() {
        final User user = dependencies.getUserManager().getUser();
        dependencies.getAppUtils().showProgressDialog(activity, "Загрузка...", cancelListener);
        disposables.add(dependencies.getApi().getPaymentStatus(user.getSelectedToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(message -> {
                    dependencies.getAppUtils().hideProgressDialog();
                    getView().showSettingsError(message);
                }, throwable -> {
                    dependencies.getAppUtils().hideProgressDialog();
                    if (throwable instanceof ApiException && ((ApiException) throwable).getResponse().code() == 400) {
                        getView().showMessage(throwable.getMessage());
                    } else if (throwable instanceof ApiException && ((ApiException) throwable).getResponse().code() == 401) {
                        if (!user.isFlagRememberPassword()) {
                            dependencies.getUserManager().logout();
                            getView().hideProgress();
                            return;
                        }
                        updateUser(user);
                    } else if (throwable instanceof TimeoutException) {
                        getView().showError("Превышено время ожидания ответа от сервера");
                    }
                }));
    }
}
