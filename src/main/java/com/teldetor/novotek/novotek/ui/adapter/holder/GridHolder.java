/*
 * Plain field holder, not a RecyclerView.ViewHolder, for one grid cell's image, name and
 * description views.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class GridHolder {

    public ImageView image;
    public TextView text_name;
    public TextView text_description;

}
