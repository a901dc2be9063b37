/*
 * A contract for a screen that shows a list of Tariff items or hides it.
 */
package com.teldetor.novotek.novotek.ui.mvp.tariff;

import com.teldetor.novotek.novotek.mvp.model.Tariff;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

import java.util.List;

public interface TariffListView extends BaseView {
    void showTariffList(List<Tariff> tariffList);
    void hideTariffList();
}
