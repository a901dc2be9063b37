/*
 * A contract for a card payment screen: show a numbered step or an error message.
 */
package com.teldetor.novotek.novotek.ui.mvp.pay.card;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface CardPayView extends BaseView {
    void showCardStep(int step);
    void showCardError(String message);
}
