/*
 * A contract for a screen showing Management entries together with a User, or hiding them.
 */
package com.teldetor.novotek.novotek.ui.mvp.management;

import com.teldetor.novotek.novotek.mvp.model.Management;
import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

import java.util.List;

public interface ManagementView extends BaseView {
    void showManagement(List<Management> managements, User user);
    void hideManagement();
}
