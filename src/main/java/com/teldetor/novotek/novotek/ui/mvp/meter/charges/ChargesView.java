package com.teldetor.novotek.novotek.ui.mvp.meter.charges;

import com.teldetor.novotek.novotek.mvp.model.Charges;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

import java.util.List;

/**
 * Charges screen contract with a paired show and hide call for the list.
 */
public interface ChargesView extends BaseView {
    void showCharges(List<Charges> chargesList);
    void hideCharges();

    // The session is gone: the screen leaves for the main screen
    default void openLoginScreen() {
        hideProgress();
    }
}
