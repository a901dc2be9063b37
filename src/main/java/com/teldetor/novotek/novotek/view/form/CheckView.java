/*
 * View contract that receives a checked state as a boxed, nullable Boolean.
 */
package com.teldetor.novotek.novotek.view.form;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface CheckView extends BaseView {
    void setChecked(Boolean isChecked);
}
