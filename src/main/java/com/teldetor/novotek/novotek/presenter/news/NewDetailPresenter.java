/*
 * Fetches one news item's detail for a NewsView and lets the user step to neighbouring items in
 * the cached news list. showNew requests the detail, authorized when the user has a token and
 * always with the current theme name. It then shows the content and tells the view where the item
 * sits in the list through getNewPosition. openNextNew and openPreviousNew do not call the API;
 * they look up the neighbour in the first cached News entry and pass it to the view. On a 401 with
 * remember password set, showNew passes the item to updateUser, and onUserUpdated reads it back to
 * retry showNew.
 */
package com.teldetor.novotek.novotek.presenter.news;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.utils.ThemeUtils;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.mvp.news.NewsView;
import com.teldetor.novotek.novotek.mvp.model.New;
import com.teldetor.novotek.novotek.mvp.model.NewDetail;
import com.teldetor.novotek.novotek.mvp.model.News;
import com.teldetor.novotek.novotek.mvp.model.User;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class NewDetailPresenter extends BasePresenter<NewsView> {


    public NewDetailPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    /**
     * Branches on getToken being non-null and sends getSelectedToken to the authorized endpoint;
     * both calls pass the theme name that ThemeUtils gives for the current activity.
     */
    private Observable<NewDetail> requestNewDetail(User user, int id) {
        if (user.getToken() != null) {
            return viewDependencies.getApi().getNewDetailAuthorized(user.getSelectedToken(), id, ThemeUtils.getThemeName(activity));
        } else {
            return viewDependencies.getApi().getNewDetail(id, ThemeUtils.getThemeName(activity));
        }
    }

    public void showNew(New aNew) {
        if (!viewDependencies.getNetworkHelper().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }

        final User user = viewDependencies.getUserStorage().getUser();

        // The dialog is shown on every call here, retries included, with no flag to skip it.
        viewDependencies.getNetworkHelper().showLoading(activity, "Загрузка...", cancelListener);

        disposables.add(
                requestNewDetail(user, aNew.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(newDetail -> {
                                    viewDependencies.getNetworkHelper().hideLoading();
                                    getView().showNewsContent(newDetail.getNews());

                                    // The position is computed from the id in the response, not
                                    // from aNew.
                                    int i = getNewPosition(newDetail.getId());

                                    // Positions 1 and 2 are forwarded unchanged and -1 is sent as
                                    // -1; position 0, an item in between, matches no case, so no
                                    // showNewsCount call is made.
                                    if (i != -1) {
                                        switch (i) {
                                            case 1:
                                                getView().showNewsCount(1);
                                                break;
                                            case 2:
                                                getView().showNewsCount(2);
                                                break;
                                        }
                                    } else {
                                        getView().showNewsCount(-1);
                                    }
                                },
                                error -> {
                                    viewDependencies.getNetworkHelper().hideLoading();
                                    if (error instanceof ApiException
                                            && ((ApiException) error).getResponse()
                                            .code() == 401) {
                                        // Without remember password the user is cleared and
                                        // nothing is retried.
                                        if (!user.isFlagRememberPassword()) {
                                            viewDependencies.getUserStorage().clearUser();
                                            getView().hideProgress();
                                            return;
                                        }
                                        // The item is packed as the single argument because
                                        // onUserUpdated casts args[0] back to New.
                                        updateUser(user, new Object[]{aNew});
                                    } else {
                                        // Every non-401 failure ends with showNewsEmpty, after
                                        // either the timeout message or the generic display-error
                                        // message.
                                        if (error instanceof java.util.concurrent.TimeoutException) {
                                            getView().showError("Превышено время ожидания ответа от " +
                                                    "сервера");
                                        } else {
                                            getView().showError("Ошибка отображения новости");
                                        }
                                        getView().showNewsEmpty();
                                    }
                                }
                        )
        );
    }

    @Override
    protected void onUserUpdated(User user, Object... args) {
        // args[0] must be the New packed by showNew before its updateUser call; an empty array or
        // another type throws here.
        showNew((New) args[0]);
    }

    @Override
    protected void onCancelled() {
        getView().showProgress();
    }

    // -1: the only item, 2: the last one, 1: the first one, 0: in between
    private int getNewPosition(int id) {
        // Only the first cached News entry is ranked. Example with ids [5, 7, 9]: id 9 gives 2, id
        // 5 gives 1 and id 7 stays 0. A one-item list returns -1 before any id is compared,
        // whatever the id is.
        List<News> news = viewDependencies.getCache().getNewsList();
        List<New> newList = news.get(0).getNews();

        if (newList.size() == 1) {
            return -1;
        }

        int position = 0;

        if (id == newList.get(newList.size() - 1).getId()) {
            position = 2;
        } else if (id == newList.get(0).getId()) {
            position = 1;
        }

        return position;
    }

    public void openNextNew(New aNew) {
        if (!viewDependencies.getNetworkHelper().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }

        // The network check runs even though stepping uses only the cache, so offline users cannot
        // move between items.
        List<News> news = viewDependencies.getCache().getNewsList();

        if (news.size() > 0) {
            News nw = news.get(0);
            List<New> newList = nw.getNews();
            int idNew = aNew.getId();
            int max = newList.size() - 1;

            // Example with ids [5, 7, 9]: aNew 7 shows 9 with true, while aNew 9 matches at max
            // and shows nothing. The loop does not stop at a match, so repeated ids would each
            // show their successor.
            for (int i = 0; i < newList.size(); i++) {
                if (newList.get(i).getId() == idNew) {
                    if (i < max) {
                        getView().showNewsItem(newList.get(i + 1), true);
                    }
                }
            }
        }
    }

    public void openPreviousNew(New aNew) {
        if (!viewDependencies.getNetworkHelper().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }

        List<News> news = viewDependencies.getCache().getNewsList();

        if (news.size() > 0) {
            News nw = news.get(0);
            List<New> newsList = nw.getNews();
            int idNew = aNew.getId();

            // Mirrors openNextNew but passes false. With ids [5, 7, 9], aNew 7 shows 5 and aNew 5
            // at index 0 shows nothing; an id missing from the cache also shows nothing.
            for (int i = 0; i < newsList.size(); i++) {
                if (newsList.get(i).getId() == idNew) {
                    if (i > 0) {
                        getView().showNewsItem(newsList.get(i - 1), false);
                    }
                }
            }
        }
    }
}
