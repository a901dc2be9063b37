package com.teldetor.novotek.novotek.ui.mvp.meter.readout;

import com.teldetor.novotek.novotek.mvp.model.Readout;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

import java.util.List;

/**
 * Readout screen contract with a paired show and hide call for the list.
 */
public interface ReadoutView extends BaseView {
    void showReadouts(List<Readout> readoutsList);
    void hideReadouts();

    // The session is gone: the screen leaves for the main screen
    default void openLoginScreen() {
        hideProgress();
    }
}
