/*
 * Base screen contract: plain messages, errors, and showing or hiding progress.
 */
package com.teldetor.novotek.novotek.ui.mvp;

public interface BaseView {

    void showMessage(String message);
    void showProgress();
    void hideProgress();
    void showError(String error);

}
