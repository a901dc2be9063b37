/*
 * Lists Management records, showing each one's name and address in a row from item_management.
 * Taps go to an optional OnItemActionListener that is set after construction. Taps on the row
 * background, the name or the address all report onItemClick, and the cart button reports
 * onCartClick; each call passes the record and its position. While no action listener is set,
 * these taps are ignored.
 */
package com.teldetor.novotek.novotek.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.utils.ThemeUtils;
import com.teldetor.novotek.novotek.mvp.model.Management;
import com.teldetor.novotek.novotek.ui.adapter.holder.ManagementHolder;

import java.util.List;

public class RecyclerManagementAdapter extends RecyclerView.Adapter<ManagementHolder>{

    ///<editor-fold desc="Field">
    @BindColor(R.color.appColorTurquoise)
    int       color_turquoise;
    @BindColor(R.color.appColorWhite)
    int       color_white;
    @BindColor(R.color.appColorDarkBlue)
    int       color_darkBlue;

    private LayoutInflater        inflater;
    private List<Management> items;
    private ItemClickListener     listener;
    private OnItemActionListener actionListener;

    ///</editor-fold>


    ///<editor-fold desc="Constructors">
    public RecyclerManagementAdapter(Context context, List<Management> items) {
        // The context must be an Activity; any other context throws ClassCastException at this
        // cast.
        ButterKnife.bind(this, (Activity) context);
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ThemeUtils.resolveThemeAttribute(context, android.R.attr.windowBackground);
    }
    ///</editor-fold>


    ///<editor-fold desc="Logical">
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Can be set or replaced at any time. The click lambdas read this field only when tapped, so
     * rows bound earlier also use the new listener.
     */
    public void setActionListener(OnItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(ManagementHolder holder, int position) {

        final Management item = items.get(position);

        holder.text_name.setText(item.getName());
        holder.text_address.setText(item.getAddress());

        holder.setListener(listener);

        // Click listeners are set again on every bind, so a recycled holder reports the item it
        // now shows. The position passed on is the one captured at this bind.
        holder.background.setOnClickListener(view -> {
            if (actionListener != null) {
                actionListener.onItemClick(item, position);
            }
        });
        holder.text_name.setOnClickListener(view -> {
            if (actionListener != null) {
                actionListener.onItemClick(item, position);
            }
        });
        holder.text_address.setOnClickListener(view -> {
            if (actionListener != null) {
                actionListener.onItemClick(item, position);
            }
        });
        holder.cartButton.setOnClickListener(view -> {
            if (actionListener != null) {
                actionListener.onCartClick(item, position);
            }
        });

    }

    @Override
    public ManagementHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View                   view   = inflater.inflate(R.layout.item_management, parent, false);
        ManagementHolder viewHolder = new ManagementHolder(view);
        return viewHolder;
    }
    ///</editor-fold>


    ///<editor-fold desc="Inner classes">
    public interface OnItemActionListener {
        void onItemClick(Management management, int position);
        void onCartClick(Management management, int position);
    }
    ///</editor-fold>
}
