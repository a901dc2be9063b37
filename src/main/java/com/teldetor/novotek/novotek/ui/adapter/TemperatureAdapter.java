/*
 * Lists Temperature periods in item_temperature rows, filling each TemperatureHolder with start
 * and end dates. The supplied list drives the row count. Every bind passes the one
 * ItemClickListener to the holder, which reports the row position on tap.
 */
package com.teldetor.novotek.novotek.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.mvp.model.Temperature;
import com.teldetor.novotek.novotek.ui.adapter.holder.TemperatureHolder;

import java.util.List;

public class TemperatureAdapter extends RecyclerView.Adapter<TemperatureHolder> {

    private List<Temperature> items;
    private LayoutInflater inflater;
    private ItemClickListener listener;

    public TemperatureAdapter(Context context, List<Temperature> items, ItemClickListener listener) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(TemperatureHolder holder, int position) {
        // Both dates come from the item at the bound position; an empty list gives zero rows, so
        // this is never called.
        holder.text_date_end.setText(items.get(position).getDateEnd());
        holder.text_date_start.setText(items.get(position).getDateStart());
        holder.setItemClickListener(listener);
    }

    @Override
    public TemperatureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_temperature, parent, false);
        return new TemperatureHolder(view);
    }
}
