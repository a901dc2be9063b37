/*
 * A contract for a temperature screen: one Temperature with its canBeRead flag, the total count,
 * empty and error states, and the inherited hideProgress.
 */
package com.teldetor.novotek.novotek.ui.mvp.temperature;

import com.teldetor.novotek.novotek.mvp.model.Temperature;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface TemperatureView extends BaseView {
    void showTemperatureItem(final Temperature item,
                             final boolean canBeRead);
    void showTemperatureCount(final int totalCount);
    void showTemperatureEmpty();
    void showTemperatureError(String message);

    @Override
    void hideProgress();
}
