/*
 * Loads the user's characteristics list from the API, caches it in the repository and shows it.
 * When offline, or when a request fails with anything other than 401, it shows the cached list
 * instead. showCharacters replaces a null or empty list with a single placeholder entry, so the
 * view never receives an empty list. A 401 either logs out or, with a remembered password, calls
 * updateUser, after which onUserUpdated runs fetchCharacters again.
 */
package com.teldetor.novotek.novotek.presenter.characters;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.view.characters.CharactersView;
import com.teldetor.novotek.novotek.mvp.model.Characters;
import com.teldetor.novotek.novotek.mvp.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class CharactersPresenter extends BasePresenter<CharactersView> {
    public CharactersPresenter(ViewDependencies dependencies, Activity activity) {
        super(dependencies, activity);
    }

    /**
     * A null list is replaced with a new one; an empty list that is passed in gets the
     * placeholder, with an empty value, appended in place.
     */
    private void showCharacters(List<Characters> list) {
        if (list == null || list.isEmpty()) {
            Characters profile = new Characters();
            profile.setName("Нет характеристик");
            profile.setValue("");
            if (list == null)
                list = new ArrayList<>();
            list.add(profile);
        }
        getView().showCharacters(list);
    }

    @Override
    protected void onUserUpdated(User user, Object... args) {
        fetchCharacters();
    }

    @Override
    protected void onCancelled() {
        getView().showProgress();
    }

    public void fetchCharacters() {
        if (!helper.getDialogManager().isNetworkAvailable()) {
            showCharacters(helper.getRepository().getCharacters());
            getView().showError("Нет соединения с сетью");
            return;
        }
        User user = helper.getRouter().getUser();
        helper.getDialogManager().showProgress(activity,
                "Загрузка...", cancelListener);
        disposables.add(helper.getApiService().getCharacters(user.getSelectedToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(list -> {
                    helper.getDialogManager().hideProgress();
                    // The list is saved as received, before showCharacters may append the
                    // placeholder to it.
                    helper.getRepository().saveCharacters(list);
                    showCharacters(list);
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
                        // A timeout shows an error in addition to the cached list; other failures
                        // show only the cached list.
                        if (throwable instanceof TimeoutException) {
                            getView().showError("Превышено время ожидания ответа от сервера");
                        }
                        showCharacters(helper.getRepository().getCharacters());
                    }
                }));
    }
}
