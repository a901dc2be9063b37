package com.teldetor.novotek.novotek.presenter.club;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.view.details.DetailsView;
import com.teldetor.novotek.novotek.utils.ThemeUtils;
import com.teldetor.novotek.novotek.mvp.model.ClubRequest;
import com.teldetor.novotek.novotek.mvp.model.User;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Requests club details for the current token, sending the theme code of the activity.
 */
public class ClubPresenter extends BasePresenter<DetailsView> {
    public ClubPresenter(ViewDependencies dependencies, Activity activity) {
        super(dependencies, activity);
    }

    public void fetchClub() {
        User user = helper.getRouter().getUser();
        // There is no network check here, unlike the other presenters, and the request depends on
        // the activity's current theme.
        disposables.add(helper.getApiService().joinClub(user.getSelectedToken(), new ClubRequest(ThemeUtils.getThemeCode(activity)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(s -> {
                    getView().showDetails(s);
                }, throwable -> {
                }));
    }
}
