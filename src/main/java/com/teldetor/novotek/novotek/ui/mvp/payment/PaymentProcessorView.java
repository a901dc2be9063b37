/*
 * A contract for a screen that shows the PaymentProcessorResponse once the processor has answered.
 */
package com.teldetor.novotek.novotek.ui.mvp.payment;

import com.teldetor.novotek.novotek.mvp.model.PaymentProcessorResponse;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface PaymentProcessorView extends BaseView {
    void showProcessorResult(final PaymentProcessorResponse response);
}
