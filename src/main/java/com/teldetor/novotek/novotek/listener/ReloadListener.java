/*
 * Callback with a single reload method that takes no arguments.
 */
package com.teldetor.novotek.novotek.listener;

public interface ReloadListener {

    void onReload();

}
