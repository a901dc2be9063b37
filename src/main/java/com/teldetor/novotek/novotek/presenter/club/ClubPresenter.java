/*
 * Sends a join-club request carrying the activity's theme code and passes the returned value to
 * the view's showDetails. Unlike the other fetches, it runs no network check and shows no progress
 * dialog before the request. On a 401 without a remembered password it clears the stored user and
 * hides the view's progress, with no session-expired callback; with a remembered password,
 * onUserUpdated repeats fetchClub.
 */
package com.teldetor.novotek.novotek.presenter.club;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.view.details.DetailsView;
import com.teldetor.novotek.novotek.utils.ThemeUtils;
import com.teldetor.novotek.novotek.mvp.model.ClubRequest;
import com.teldetor.novotek.novotek.mvp.model.User;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import java.util.concurrent.TimeoutException;

public class ClubPresenter extends BasePresenter<DetailsView> {
    public ClubPresenter(ViewDependencies dependencies, Activity activity) {
        super(dependencies, activity);
    }

    public void fetchClub() {
        User user = helper.getRouter().getUser();
        // The theme code is read each time the request is built, so every retry sends the current
        // one.
        disposables.add(helper.getApiService().joinClub(user.getSelectedToken(), new ClubRequest(ThemeUtils.getThemeCode(activity)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(s -> {
                    getView().showDetails(s);
                }, throwable -> {
                    // A 401 without a remembered password logs out. Otherwise updateUser runs.
                    if (throwable instanceof ApiException &&
                            ((ApiException) throwable).getResponse().code() == 401) {
                        if (!user.isFlagRememberPassword()) {
                            // Clears the user rather than calling logout, and returns so that
                            // updateUser is not reached.
                            helper.getRouter().clearUser();
                            getView().hideProgress();
                            return;
                        }
                        updateUser(user);
                    } else if (throwable instanceof TimeoutException) {
                        getView().showError("Превышено время ожидания ответа от сервера");
                    } else {
                        getView().showError("Ошибка! Повторите попытку");
                    }
                }));
    }

    // After a 401 and a new token the request is made again
    @Override
    protected void onUserUpdated(User user, Object... args) {
        fetchClub();
    }
}
