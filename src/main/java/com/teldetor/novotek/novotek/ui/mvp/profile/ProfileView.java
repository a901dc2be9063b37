/*
 * A contract with no methods of its own for the profile screen.
 */
package com.teldetor.novotek.novotek.ui.mvp.profile;

import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public interface ProfileView extends BaseView {
}
