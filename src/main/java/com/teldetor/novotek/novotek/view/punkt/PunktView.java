/*
 * View contract that receives a list of Punkt entries through showBranches and can stop its
 * refresh indicator.
 */
package com.teldetor.novotek.novotek.view.punkt;

import com.teldetor.novotek.novotek.mvp.model.Punkt;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

import java.util.ArrayList;

public interface PunktView extends BaseView {
    void showBranches(ArrayList<Punkt> punkts);
    void hideRefresh();
}
