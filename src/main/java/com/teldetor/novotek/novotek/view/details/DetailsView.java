/*
 * Screen contract that adds display of a details string to the base view calls.
 */
package com.teldetor.novotek.novotek.view.details;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface DetailsView extends BaseView {
    void showDetails(String details);
}
