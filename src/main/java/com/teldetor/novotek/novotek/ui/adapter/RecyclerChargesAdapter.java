/*
 * Lists charges in rows from item_counter_charges. Each row has a summary line, and a detail block
 * shown only when the Charges item is marked expandable. Colors come from two sources: ButterKnife
 * fills three resource colors at construction, and the theme's window background is read for
 * collapsed rows. The caller's list is used directly, and the same click listener is attached to
 * every row.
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
import com.teldetor.novotek.novotek.mvp.model.Charges;
import com.teldetor.novotek.novotek.ui.adapter.holder.ChargesHolder;

import java.util.List;

public class RecyclerChargesAdapter extends RecyclerView.Adapter<ChargesHolder>{

    ///<editor-fold desc="Field">
    @BindColor(R.color.colorCyan)
    int                         colorCyan;
    @BindColor(R.color.colorGray)
    int                         colorTextGray;
    @BindColor(R.color.textColorPrimary)
    int                         textColor;

    private LayoutInflater inflater;

    private List<Charges> items;
    private ItemClickListener listener;
    /**
     * The theme's windowBackground, resolved once at construction and painted behind collapsed
     * rows.
     */
    private int               backgroundColor;


    ///</editor-fold>


    ///<editor-fold desc="Constructors">
    public RecyclerChargesAdapter(Context context, List<Charges> items, ItemClickListener listener) {
        // The context must be an Activity, or this cast throws ClassCastException. This bind fills
        // the color fields, so it must run before any row is bound.
        ButterKnife.bind(this, (Activity) context);
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;

        backgroundColor = ThemeUtils.resolveThemeAttribute(context, android.R.attr.windowBackground);
    }
    ///</editor-fold>


    ///<editor-fold desc="Logical">
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ChargesHolder holder, final int position) {

        holder.text_date.setText(items.get(position).getDate());
        holder.text_id.setText(items.get(position).getCounter());
        // Units are appended as plain text: rubles after the money value and cubic metres after
        // the amount.
        holder.text_money.setText(items.get(position).getMoney() + " руб.");
        holder.text_amount.setText(items.get(position).getAmount() + " м/куб.");

        // Each branch sets the background, the summary text colors and the detail visibility,
        // because recycled holders keep whatever the previous row set.
        if (items.get(position).isFlagExpandable()) {
            // The detail block repeats the counter and amount and adds the period bounds, readout,
            // coefficient and price; it is filled only for expanded rows.
            holder.text_counter_value.setText(items.get(position).getCounter());
            holder.text_start_period_value.setText(items.get(position).getStartPeriod());
            holder.text_end_period_value.setText(items.get(position).getEndPeriod());
            holder.text_readout_value.setText(String.valueOf(items.get(position).getReadout()));
            holder.text_amount_detail_value.setText(String.valueOf(items.get(position).getAmount()));
            holder.text_coefficient_value.setText(String.valueOf(items.get(position).getCoefficient()));
            holder.text_price_value.setText(items.get(position).getPrice() + " руб.");
            holder.text_accruals_value.setText(items.get(position).getMoney() + " руб.");

            holder.container_main.setBackgroundColor(colorCyan);

            holder.text_date.setTextColor(colorTextGray);
            holder.text_id.setTextColor(colorTextGray);
            holder.text_money.setTextColor(colorTextGray);
            holder.text_amount.setTextColor(colorTextGray);

            holder.container_detail.setVisibility(View.VISIBLE);
        } else {
            holder.container_main.setBackgroundColor(backgroundColor);

            holder.text_date.setTextColor(textColor);
            holder.text_id.setTextColor(textColor);
            holder.text_money.setTextColor(textColor);
            holder.text_amount.setTextColor(textColor);

            holder.view_line.setVisibility(View.VISIBLE);
            holder.container_detail.setVisibility(View.GONE);
        }

        holder.setListener(listener);
    }

    @Override
    public ChargesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View                   view   = inflater.inflate(R.layout.item_counter_charges, parent, false);
        ChargesHolder viewHolder = new ChargesHolder(view);
        return viewHolder;
    }
    ///</editor-fold>
}
