/*
 * A contract for a screen that shows a list of Movement records or hides them.
 */
package com.teldetor.novotek.novotek.ui.mvp.movement;

import com.teldetor.novotek.novotek.mvp.model.Movement;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

import java.util.List;

public interface MovementView extends BaseView {
    void showMovements(List<Movement> movements);
    void hideMovements();
}
