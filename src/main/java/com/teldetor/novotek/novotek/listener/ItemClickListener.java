/*
 * Callback that receives the clicked View and its int position.
 */
package com.teldetor.novotek.novotek.listener;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View view, int position);

}
