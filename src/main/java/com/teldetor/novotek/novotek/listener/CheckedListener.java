/*
 * Callback that receives one boolean checked state.
 */
package com.teldetor.novotek.novotek.listener;

public interface CheckedListener {

    void setChecked(boolean checked);

}
