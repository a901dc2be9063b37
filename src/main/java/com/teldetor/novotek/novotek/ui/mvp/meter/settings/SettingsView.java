/*
 * A contract for a settings screen that shows an AutoSettingsResponse, an error message, or the
 * list of Counters to choose from.
 */
package com.teldetor.novotek.novotek.ui.mvp.meter.settings;

import com.teldetor.novotek.novotek.mvp.model.AutoSettingsResponse;
import com.teldetor.novotek.novotek.mvp.model.Counter;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

import java.util.List;

public interface SettingsView extends BaseView {
    void showAutoSettings(final AutoSettingsResponse response);
    void showSettingsError(String message);
    void showCounters(List<Counter> counterList);
}
