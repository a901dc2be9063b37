/*
 * A contract for a payment flow screen: show a numbered step, or a status with an error message.
 */
package com.teldetor.novotek.novotek.ui.mvp.pay;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface PayView extends BaseView {
    void showPayStep(int step);
    void showPayResult(final String status, final String errorMessage);
}
