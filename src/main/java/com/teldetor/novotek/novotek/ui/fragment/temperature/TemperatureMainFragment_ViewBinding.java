/*
 * Assigns the list fragment's RecyclerView and SwipeRefreshLayout fields from the inflated layout;
 * setupView and showTemperatureList both use them, so binding must come first.
 */
package com.teldetor.novotek.novotek.ui.fragment.temperature;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class TemperatureMainFragment_ViewBinding implements Unbinder {
    /**
     * A missing id or a wrong view type makes the lookup fail with a message naming the field.
     */
    public TemperatureMainFragment_ViewBinding(TemperatureMainFragment target, View source) {
        //Сами данные
        target.recycler_temperature = Utils.findRequiredViewAsType(source, R.id.temperature_main_recycler, "field 'recycler_temperature'", RecyclerView.class);
        //Специальный лейаут
        target.swipeContainer_recycler = Utils.findRequiredViewAsType(source, R.id.temperature_main_swipeContainer, "field 'swipeContainer_recycler'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        
    }
}
