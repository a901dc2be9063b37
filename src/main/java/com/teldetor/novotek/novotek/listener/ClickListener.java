/*
 * Callback with a single onClick method that takes no arguments.
 */
package com.teldetor.novotek.novotek.listener;

public interface ClickListener {

    void onClick();

}
