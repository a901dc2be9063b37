/*
 * Shows a list of Punkt items in a RecyclerView, one name per row, each row inflated from
 * item_branches_main into a PunktHolder. The list given to the constructor is stored as is, so the
 * row count and contents follow that list. Each bind hands the same ItemClickListener to the
 * holder, which handles the tap.
 */
package com.teldetor.novotek.novotek.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.mvp.model.Punkt;
import com.teldetor.novotek.novotek.ui.adapter.holder.PunktHolder;

import java.util.List;

public class BranchAdapter extends RecyclerView.Adapter<PunktHolder> {

    private List<Punkt> items;
    private LayoutInflater inflater;
    private ItemClickListener listener;

    public BranchAdapter(Context context, List<Punkt> items, ItemClickListener listener) {
        this.items = items;
        // The inflater is fetched once from the context's system service and reused for every row
        // created below.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PunktHolder holder, int position) {
        holder.text_name.setText(items.get(position).getName());
        holder.setItemClickListener(listener);
    }

    @Override
    public PunktHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_branches_main, parent, false);
        return new PunktHolder(view);
    }
}
