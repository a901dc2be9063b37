/*
 * Callback that receives the long-pressed View and its int position.
 */
package com.teldetor.novotek.novotek.listener;

import android.view.View;

public interface ItemLongClickListener {

    void onItemLongClick(View view, int position);

}
