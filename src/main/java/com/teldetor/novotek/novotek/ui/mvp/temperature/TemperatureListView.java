/*
 * A contract for a screen that shows a list of Temperature readings.
 */
package com.teldetor.novotek.novotek.ui.mvp.temperature;

import com.teldetor.novotek.novotek.mvp.model.Temperature;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

import java.util.List;

public interface TemperatureListView extends BaseView {
    void showTemperatureList(List<Temperature> temperatureList);
}
