/*
 * A contract for a bank payment screen that shows a result status and an error message.
 */
package com.teldetor.novotek.novotek.ui.mvp.pay.bank;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface BankPayView extends BaseView {
    void showBankResult(final String status,
                        final String errorMessage);
}
