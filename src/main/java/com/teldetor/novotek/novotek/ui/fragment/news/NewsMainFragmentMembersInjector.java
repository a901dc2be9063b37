package com.teldetor.novotek.novotek.ui.fragment.news;

import com.teldetor.novotek.novotek.presenter.news.NewsPresenter;

public final class NewsMainFragmentMembersInjector implements dagger.MembersInjector<NewsMainFragment> {

    /**
     * Sets the presenter that the load, refresh and detach calls rely on.
     */
    public static void injectPresenter(NewsMainFragment instance, NewsPresenter presenter) {
        instance.presenter24 = presenter;
    }

    // The component calls the static inject methods; nothing injects through this one
    @Override
    public void injectMembers(NewsMainFragment instance) {
    }
}
