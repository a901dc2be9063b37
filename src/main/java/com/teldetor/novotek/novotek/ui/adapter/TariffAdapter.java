/*
 * Shows Tariff items in item_tariff rows, each TariffHolder getting its start and end dates. The
 * list is kept as given, so getItemCount follows it. Every bind hands the same ItemClickListener
 * to the holder, which reports taps with the row position.
 */
package com.teldetor.novotek.novotek.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.mvp.model.Tariff;
import com.teldetor.novotek.novotek.ui.adapter.holder.TariffHolder;

import java.util.List;

public class TariffAdapter extends RecyclerView.Adapter<TariffHolder> {

    private List<Tariff> items;
    private LayoutInflater inflater;
    private ItemClickListener listener;

    public TariffAdapter(Context context, List<Tariff> items, ItemClickListener listener) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(TariffHolder holder, int position) {
        holder.text_date_end.setText(items.get(position).getDateEnd());
        holder.text_date_start.setText(items.get(position).getDateStart());
        // The listener is set on each bind rather than at creation, so a holder carries the
        // adapter's listener whatever row it is reused for.
        holder.setItemClickListener(listener);
    }

    @Override
    public TariffHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_tariff, parent, false);
        return new TariffHolder(view);
    }
}
