/*
 * A contract for a meter screen that shows a menu for an int mode.
 */
package com.teldetor.novotek.novotek.ui.mvp.meter;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface MeterView extends BaseView {
    void showMenu(final int mode);
}
