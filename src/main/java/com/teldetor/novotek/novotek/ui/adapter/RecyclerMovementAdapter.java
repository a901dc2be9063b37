/*
 * Lists account movement rows from item_movement, each showing the period with its service, the
 * payment and the charge. A detail block with debt, charge, norm, pnn, counter, correction and
 * payment appears only for items flagged expandable. Colors come from resources bound by
 * ButterKnife and from the theme's window background. The list passed in is read directly, and
 * every row gets the single click listener.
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
import com.teldetor.novotek.novotek.mvp.model.Movement;
import com.teldetor.novotek.novotek.ui.adapter.holder.MovementHolder;

import java.util.List;

public class RecyclerMovementAdapter extends RecyclerView.Adapter<MovementHolder>{

    ///<editor-fold desc="Field">
    @BindColor(R.color.colorCyan)
    int                     colorCyan;
    @BindColor(R.color.textColorPrimary)
    int                     colorTextPrimary;
    @BindColor(R.color.colorGray)
    int                     colorTextGray;

    /**
     * The theme's window background, resolved at construction and used behind collapsed rows. Like
     * the bound colors, this field is package-visible.
     */
    int backgroundColor;


    private LayoutInflater inflater;

    private List<Movement> items;
    private ItemClickListener listener;
    ///</editor-fold>


    ///<editor-fold desc="Constructors">
    public RecyclerMovementAdapter(Context context, List<Movement> items, ItemClickListener listener) {
        // Requires an Activity context, or the cast throws ClassCastException. Binding here fills
        // the three color fields before any row is bound.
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
    public void onBindViewHolder(MovementHolder holder, final int position) {
        // Period and service are shown on one line, e.g. period "March" with service "Heating"
        // shows "March (Heating)".
        holder.text_date.setText(items.get(position).getPeriod() + " ("+ items.get(position).getService() +")");
        holder.text_account.setText(items.get(position).getPay() + " руб.");
        holder.text_loss.setText(items.get(position).getCharge() + " руб.");

        // Expanded rows get gray date text on cyan, fill all seven detail amounts, and hide the
        // divider while keeping its space (INVISIBLE). Collapsed rows restore the primary text
        // color, the theme background and the divider, and hide the detail block. Both branches
        // reset the shared views because holders are recycled.
        if (items.get(position).isFlagExpandable()) {
            holder.text_date.setTextColor(colorTextGray);
            holder.background.setBackgroundColor(colorCyan);
            holder.text_money_debt.setText(items.get(position).getDebt() + " руб.");
            // The credit line shows the charge value, the same figure as the summary's loss field.
            holder.text_money_credit.setText(items.get(position).getCharge() + " руб.");
            holder.text_money_norm.setText(items.get(position).getNorm() + " руб.");
            holder.text_money_pnn.setText(items.get(position).getPnn() + " руб.");
            holder.text_money_counter.setText(items.get(position).getCounter() + " руб.");
            holder.text_money_correction.setText(items.get(position).getCorrection() + " руб.");
            holder.text_money_payment.setText(items.get(position).getPay() + " руб.");

            holder.view_line.setVisibility(View.INVISIBLE);
            holder.container_detail.setVisibility(View.VISIBLE);
        } else {
            holder.text_date.setTextColor(colorTextPrimary);
            holder.background.setBackgroundColor(backgroundColor);
            holder.view_line.setVisibility(View.VISIBLE);
            holder.container_detail.setVisibility(View.GONE);
        }

        holder.setListener(listener);
    }

    @Override
    public MovementHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View                   view   = inflater.inflate(R.layout.item_movement, parent, false);
        MovementHolder viewHolder = new MovementHolder(view);
        return viewHolder;
    }
    ///</editor-fold>
}
