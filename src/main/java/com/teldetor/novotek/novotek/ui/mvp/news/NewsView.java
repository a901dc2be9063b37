/*
 * A contract for a news screen: one New item with its canBeRead flag, the total count, an empty
 * state, text content, and the inherited hideProgress.
 */
package com.teldetor.novotek.novotek.ui.mvp.news;

import com.teldetor.novotek.novotek.mvp.model.New;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface NewsView extends BaseView {
    void showNewsItem(final New item,
                      final boolean canBeRead);
    void showNewsCount(final int totalCount);
    void showNewsEmpty();
    void showNewsContent(String content);

    @Override
    void hideProgress();
}
