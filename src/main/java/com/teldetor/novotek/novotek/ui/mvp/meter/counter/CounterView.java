package com.teldetor.novotek.novotek.ui.mvp.meter.counter;

import com.teldetor.novotek.novotek.mvp.model.Counter;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

import java.util.List;

public interface CounterView extends BaseView {
    void showCounterList(List<Counter> meterList);
    /**
     * The error arrives as an int id, not as message text.
     */
    void showCounterError(int errorMessageId);
    void showCounterProgress();
    void hideCounterProgress();

    // The session is gone: the screen leaves for the main screen
    default void openLoginScreen() {
        hideProgress();
    }
}
