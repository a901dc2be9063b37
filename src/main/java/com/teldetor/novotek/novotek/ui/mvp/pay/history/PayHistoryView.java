/*
 * A contract for the payment history screen: show a list of Payment records or hide it.
 */
package com.teldetor.novotek.novotek.ui.mvp.pay.history;

import com.teldetor.novotek.novotek.mvp.model.Payment;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

import java.util.List;

public interface PayHistoryView extends BaseView {
    void showHistory(List<Payment> paymentList);
    void hideHistory();
}
