/*
 * Loads the news feed for a NewsListView: the personal feed for a user with a token, the public
 * feed otherwise. It falls back to the cached feed when offline or when a request fails. loadNews
 * runs the network check, an optional loading dialog and one of two RxJava requests whose results
 * arrive on the main thread, and each subscription goes into disposables. A valid response is
 * added to the cache before display, and showNewsList later reads only the first cached News
 * entry. Only the personal feed handles 401, either clearing the stored user or calling
 * updateUser, after which onUserUpdated reloads the feed.
 */
package com.teldetor.novotek.novotek.presenter.news;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.mvp.news.NewsListView;
import com.teldetor.novotek.novotek.mvp.model.News;
import com.teldetor.novotek.novotek.mvp.model.User;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class NewsPresenter extends BasePresenter<NewsListView> {


    public NewsPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    public void loadNews(boolean flagShowLoading) {
        // The user is read before the network check, and its token decides which feed is
        // requested.
        final User user = viewDependencies.getUserStorage().getUser();

        // Offline: the cached feed is shown first and the network error after it, so an empty
        // cache produces two messages.
        if (!viewDependencies.getNetworkHelper().isNetworkAvailable()) {
            showNewsList(viewDependencies.getCache().getNewsList());
            getView().showError("Нет соединения с сетью");
            return;
        }

        // The dialog appears only when the flag is false; the retry in onUserUpdated passes false,
        // so a retry shows the dialog.
        if (!flagShowLoading) {
            viewDependencies.getNetworkHelper().showLoading(activity, "Загрузка...", cancelListener);
        }

        // A non-null getToken selects the personal feed, which is requested with getSelectedToken.
        if (user.getToken() != null) {
            disposables.add(
                    viewDependencies.getApi().getPersonalNews(user.getSelectedToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .unsubscribeOn(Schedulers.io())
                            .subscribe(listNews -> {
                                        viewDependencies.getNetworkHelper().hideLoading();
                                        // A response is rejected when it is null, when its item
                                        // list is null or when that list is empty. Each case shows
                                        // the empty list with the no-data message and leaves the
                                        // cache untouched.
                                        if (listNews == null) {
                                            getView().showEmptyList();
                                            getView().showError("Нет данных");
                                            return;
                                        }

                                        if (listNews.getNews() == null) {
                                            getView().showEmptyList();
                                            getView().showError("Нет данных");
                                            return;
                                        }

                                        if (listNews.getNews().isEmpty()) {
                                            getView().showEmptyList();
                                            getView().showError("Нет данных");
                                            return;
                                        }

                                        // Stored before display so the offline and failure paths
                                        // can replay it through showNewsList.
                                        viewDependencies.getCache().addNews(listNews);
                                        getView().showNewsList(listNews.getNews());
                                    },
                                    error -> {
                                        viewDependencies.getNetworkHelper().hideLoading();
                                        // Only an ApiException carrying HTTP 401 leads to
                                        // re-authentication; every other error shows cached news.
                                        if (error instanceof ApiException
                                                && ((ApiException) error).getResponse()
                                                .code() == 401) {
                                            // Without remember password the stored user is cleared
                                            // and loading ends without a retry; otherwise
                                            // updateUser gets an empty array because loadNews
                                            // needs no arguments.
                                            if (!user.isFlagRememberPassword()) {
                                                viewDependencies.getUserStorage().clearUser();
                                                getView().hideProgress();
                                                return;
                                            }
                                            updateUser(user, new Object[0]);
                                        } else {
                                            // Only timeouts get a dedicated message; other errors
                                            // rely on the cache, which shows no-data if it holds
                                            // nothing usable.
                                            if (error instanceof java.util.concurrent.TimeoutException) {
                                                getView().showError("Превышено время ожидания ответа от " +
                                                        "сервера");
                                            }
                                            showNewsList(viewDependencies.getCache().getNewsList());
                                        }
                                    }
                            )
            );
        } else {
            // Public feed for users without a token: the same response checks and caching apply,
            // but there is no 401 branch, so a 401 here is handled like any other error.
            disposables.add(
                    viewDependencies.getApi().getNews()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .unsubscribeOn(Schedulers.io())
                            .subscribe(listNews -> {
                                        viewDependencies.getNetworkHelper().hideLoading();
                                        if (listNews == null) {
                                            getView().showEmptyList();
                                            getView().showError("Нет данных");
                                            return;
                                        }

                                        if (listNews.getNews() == null) {
                                            getView().showEmptyList();
                                            getView().showError("Нет данных");
                                            return;
                                        }

                                        if (listNews.getNews().isEmpty()) {
                                            getView().showEmptyList();
                                            getView().showError("Нет данных");
                                            return;
                                        }

                                        viewDependencies.getCache().addNews(listNews);
                                        getView().showNewsList(listNews.getNews());
                                    },
                                    error -> {
                                        viewDependencies.getNetworkHelper().hideLoading();
                                        if (error instanceof java.util.concurrent.TimeoutException) {
                                            getView().showError("Превышено время ожидания ответа от " +
                                                    "сервера");
                                        }
                                        // A failed public request is followed by the cached feed,
                                        // which may come from an earlier personal request, since
                                        // both branches store through addNews.
                                        showNewsList(viewDependencies.getCache().getNewsList());
                                    }
                            )
            );
        }

    }

    @Override
    protected void onUserUpdated(User user, Object... args) {
        // Reload after re-authentication; passing false brings the loading dialog back.
        loadNews(false);
    }

    @Override
    protected void onCancelled() {
        // Overrides the base cancellation hook and only asks the view to show its progress state.
        getView().showProgress();
    }

    /**
     * Checks each level in turn: a null or empty outer list, then a null or empty item list in the
     * first entry. Any of these shows the no-data message. Example: a cache holding one News whose
     * item list is empty reaches the fourth check and shows no-data.
     */
    private void showNewsList(List<News> newsList) {

        if (newsList == null) {
            getView().showError("Нет данных");
            return;
        }

        if (newsList.isEmpty()) {
            getView().showError("Нет данных");
            return;
        }

        if (newsList.get(0).getNews() == null) {
            getView().showError("Нет данных");
            return;
        }

        if (newsList.get(0).getNews().isEmpty()) {
            getView().showError("Нет данных");
            return;
        }

        // Only the first entry's items are displayed; any later cached entries are ignored.
        getView().showNewsList(newsList.get(0).getNews());
    }
}
