/*
 * A contract for a counter list screen built on UserView: items, an empty state and a refresh,
 * with showProgress and hideProgress redeclared.
 */
package com.teldetor.novotek.novotek.ui.mvp.meter.counterlist;

import com.teldetor.novotek.novotek.mvp.model.Counter;
import com.teldetor.novotek.novotek.view.user.UserView;

import java.util.List;

public interface CounterListView extends UserView {
    void showCounterItems(List<Counter> counters);
    void showEmptyState();
    void refreshCounters();

    @Override
    void showProgress();
    @Override
    void hideProgress();
}
