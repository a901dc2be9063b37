/*
 * A contract with no methods of its own for the payment status screen.
 */
package com.teldetor.novotek.novotek.ui.mvp.payment;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface PaymentStatusView extends BaseView {
}
