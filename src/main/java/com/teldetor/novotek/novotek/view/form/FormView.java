/*
 * Form view contract: per-field error flags selected by index, plus display of a server message.
 */
package com.teldetor.novotek.novotek.view.form;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface FormView extends BaseView {
    void setFieldError(int index, boolean isChecked);
    void showServerMessage(String value);
}
