/*
 * Spinner screen contract: receives available date strings and spinner items as ArrayLists, plus a
 * success signal.
 */
package com.teldetor.novotek.novotek.view.form;

import com.teldetor.novotek.novotek.mvp.model.app.SpinnerItem;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

import java.util.ArrayList;

public interface SpinnerView extends BaseView {
    void setAvailableDates(ArrayList<String> items);
    void showSuccess();
    void showSpinnerItems(ArrayList<SpinnerItem> items);
}
