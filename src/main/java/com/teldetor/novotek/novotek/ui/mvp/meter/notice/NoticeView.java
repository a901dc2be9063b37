/*
 * A contract for a screen that shows or hides a list of ReadoutPresenter.CounterItem notices.
 */
package com.teldetor.novotek.novotek.ui.mvp.meter.notice;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;
import com.teldetor.novotek.novotek.presenter.readouts.ReadoutPresenter;

public interface NoticeView extends BaseView {
    void showNotices(final java.util.List<ReadoutPresenter.CounterItem> notices);
    void hideNotices();
}
