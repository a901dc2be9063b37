package com.teldetor.novotek.novotek.presenter.club;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.view.details.DetailsView;
import com.teldetor.novotek.novotek.utils.ThemeUtils;
import com.teldetor.novotek.novotek.mvp.model.ClubRequest;
import com.teldetor.novotek.novotek.mvp.model.User;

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
        disposables.c(helper.getApiService().getClub(user.getSelectedToken(), new ClubRequest(ThemeUtils.getThemeCode(activity)))
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.a.b.b_2.b())
                .c(f.a.a.i.b_2.b())
                .a(s -> {
                    getView().showDetails(s);
                }, throwable -> {
                }));
    }
}
