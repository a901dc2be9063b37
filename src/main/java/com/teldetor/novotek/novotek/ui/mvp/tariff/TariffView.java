/*
 * A contract for a tariff screen: one Tariff with its canBeRead flag, the total count, empty and
 * error states, and the inherited hideProgress.
 */
package com.teldetor.novotek.novotek.ui.mvp.tariff;

import com.teldetor.novotek.novotek.mvp.model.Tariff;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface TariffView extends BaseView {
    void showTariffItem(final Tariff item,
                        final boolean canBeRead);
    void showTariffCount(final int totalCount);
    void showTariffEmpty();
    void showTariffError(String message);

    @Override
    void hideProgress();
}
