package com.teldetor.novotek.novotek.view.user;

import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

/**
 * One view takes the user, a float rating, credentials and two date strings.
 */
public interface UserView extends BaseView {
    void showUser(User user);
    void setRating(float r);
    void showCredentials(String logIn, String password);

    void showFields(String addedDate, String dueDate);
}
