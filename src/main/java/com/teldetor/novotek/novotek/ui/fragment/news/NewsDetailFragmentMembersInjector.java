package com.teldetor.novotek.novotek.ui.fragment.news;

import com.teldetor.novotek.novotek.presenter.news.NewDetailPresenter;

public final class NewsDetailFragmentMembersInjector implements dagger.MembersInjector<NewsDetailFragment> {

    /**
     * Sets the presenter that showNew, navigation and detach calls rely on.
     */
    public static void injectPresenter(NewsDetailFragment instance, NewDetailPresenter presenter) {
        instance.presenter23 = presenter;
    }

    // The component calls the static inject methods; nothing injects through this one
    @Override
    public void injectMembers(NewsDetailFragment instance) {
    }
}
