package com.teldetor.novotek.novotek.ui.fragment.news;

import com.teldetor.novotek.novotek.presentation.presenter.news.NewsDetailPresenter;

public final class NewsDetailFragmentMembersInjector implements e.b_2<NewsDetailFragment> {

    /**
     * Sets the presenter that showNew, navigation and detach calls rely on.
     */
    public static void injectPresenter(NewsDetailFragment instance, NewsDetailPresenter presenter) {
        instance.presenter23 = presenter;
    }
}
