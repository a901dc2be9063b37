package com.teldetor.novotek.novotek.ui.mvp.news;

import com.teldetor.novotek.novotek.mvp.model.New;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

import java.util.List;

/**
 * News list contract with a paired show and hide call for the list.
 */
public interface NewsListView extends BaseView {
    void showNewsList(List<New> newsList);
    void hideNewsList();
    // The presenter calls the empty-list state by this name
    default void showEmptyList() { hideNewsList(); }
}
