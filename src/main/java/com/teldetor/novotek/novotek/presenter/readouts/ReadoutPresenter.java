/*
 * Loads meters together with the readouts accepted for each and hands the joined list to a
 * NoticeView. With a network, loadReadouts requests counters and accepted readouts in parallel,
 * zips the two replies, caches each non-empty list in storage and joins them with buildItems.
 * Without a network, or when the request fails for a reason other than a 401, the same join runs
 * over the cached lists instead. A 401 either logs the user out or, when the password is
 * remembered, calls updateUser; the onUserUpdated hook then reloads. Each subscription is added to
 * the inherited disposables.
 */
package com.teldetor.novotek.novotek.presenter.readouts;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.mvp.model.Counter;
import com.teldetor.novotek.novotek.mvp.model.ReadoutAccepted;
import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.ui.mvp.meter.notice.NoticeView;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class ReadoutPresenter extends BasePresenter<NoticeView> {

    public ReadoutPresenter(ViewDependencies dependencies, Activity activity) {
        super(dependencies, activity);
    }

    /**
     * Joins readouts to counters through a text key. Readouts are first grouped by getMeter(), so
     * several readouts for one meter end up in one list; then each counter looks up its own label.
     * Readouts whose label matches no counter are dropped. The result keeps the counters' order,
     * and a counter with no match gets a null readouts list rather than an empty one.
     */
    private List<CounterItem> buildItems(List<Counter> counters, List<ReadoutAccepted> readouts) {
        Map<String, List<ReadoutAccepted>> readoutMap = new HashMap<>();
        for (ReadoutAccepted item : readouts) {
            String name = item.getMeter();
            List<ReadoutAccepted> list = readoutMap.get(name);
            if (list == null) {
                list = new ArrayList<>();
                readoutMap.put(name, list);
            }
            list.add(item);
        }
        List<CounterItem> result = new ArrayList<>();
        for (Counter counter : counters) {
            // Readouts refer to their meter by the label "name (№ serial)"
            String key = String.format("%s (№ %s)", counter.getName(), counter.getSn());
            CounterItem item = new CounterItem();
            item.setCounter(counter);
            item.setReadouts(readoutMap.get(key));

            result.add(item);
        }
        return result;
    }

    /**
     * A null or empty list replaces the notices with a no-data error instead of showing an empty
     * list.
     */
    private void showItems(List<CounterItem> results) {
        if (results == null || results.isEmpty()) {
            getView().showError("Нет данных");
        } else {
            getView().showNotices(results);
        }
    }

    /**
     * The flag tells whether a progress indicator is already on screen; only when it is false is a
     * progress dialog opened here.
     */
    public void loadReadouts(boolean isProgressIndicatorShow) {
        boolean state = dependencies.getAppUtils().isNetworkAvailable();
        if (!state) {
            // Offline, the cached counters and readouts are still shown first, followed by the
            // no-network error.
            List<ReadoutAccepted> readouts = dependencies.getStorage().getReadoutsAccepted();
            showItems(buildItems(dependencies.getStorage().getCounters(), readouts));
            getView().showError("Нет соединения с сетью");
        } else {
            final User user = dependencies.getUserManager().getUser();
            if (!isProgressIndicatorShow) {
                dependencies.getAppUtils().showProgressDialog(activity, "Загрузка...", cancelListener);
            }

            // API
            final Observable<List<ReadoutAccepted>> readoutsSource = dependencies.getApi().getAcceptedReadouts(user.getSelectedToken());
            final Observable<List<Counter>> countersSource = dependencies.getApi().getCounters(user.getSelectedToken());

            // zip emits once both requests have produced a list, pairing the first counters reply
            // with the first readouts reply; an error from either request goes to the error
            // handler. Empty lists are not saved, so an empty reply leaves the previous cache in
            // place while the screen shows the empty result.
            final Observable<List<CounterItem>> dataSums = Observable.zip(countersSource, readoutsSource,
                    (counters, readouts) -> {
                        if (counters != null && !counters.isEmpty()) {
                            dependencies.getStorage().saveCounters(counters);
                        }
                        if (readouts != null && !readouts.isEmpty()) {
                            dependencies.getStorage().saveReadoutsAccepted(readouts);
                        }
                        return buildItems(counters, readouts);
                    });

            disposables.add(dataSums.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(results -> {
                        // Unlike showItems, this path also hides the notice list before reporting
                        // no data.
                        dependencies.getAppUtils().hideProgressDialog();
                        if (results == null || results.isEmpty()) {
                            getView().hideNotices();
                            getView().showError("Нет данных");
                        } else {
                            getView().showNotices(results);
                        }
                    }, throwable -> {
                        dependencies.getAppUtils().hideProgressDialog();

                        // A 401 ends here. Without a remembered password the user is logged out
                        // and nothing from the cache is shown; with one, updateUser is called
                        // instead of showing cached data.
                        if (throwable instanceof ApiException && ((ApiException) throwable).getResponse().code() == 401) {
                            if (!user.isFlagRememberPassword()) {
                                dependencies.getUserManager().logout();
                                getView().hideProgress();
                                return;
                            }
                            updateUser(user);
                        } else {
                            // Every other failure, timeout or not, falls back to the cached lists;
                            // a timeout also shows its own message first.
                            if (throwable instanceof TimeoutException) {
                                getView().showError("Превышено время ожидания ответа от сервера");
                            }
                            List<ReadoutAccepted> readouts = dependencies.getStorage().getReadoutsAccepted();
                            showItems(buildItems(dependencies.getStorage().getCounters(), readouts));
                        }
                    }));
        }
    }

    /**
     * Reloads with false, so the progress dialog is opened again for the repeated request.
     */
    @Override
    protected void onUserUpdated(User user, Object... userData) {
        loadReadouts(false);
    }

    /**
     * When the dialog is cancelled, the view is asked to show its own progress state.
     */
    @Override
    protected void onCancelled() {
        getView().showProgress();
    }


    /**
     * Pairs one counter with the readouts that buildItems matched to it; readouts stays null when
     * none matched.
     */
    public static final class CounterItem {
        private List<ReadoutAccepted> readouts;

        public List<ReadoutAccepted> getReadouts() {
            return readouts;
        }

        public void setReadouts(List<ReadoutAccepted> readouts) {
            this.readouts = readouts;
        }

        public Counter getCounter() {
            return counter;
        }

        public void setCounter(Counter counter) {
            this.counter = counter;
        }

        private Counter counter;
    }
}
