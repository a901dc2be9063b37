/*
 * Shows a list of New items as rows from item_news, each with its subject and date. Every row gets
 * the same click listener, and the holder invokes it.
 */
package com.teldetor.novotek.novotek.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.mvp.model.New;
import com.teldetor.novotek.novotek.ui.adapter.holder.NewsHolder;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsHolder>{

    private LayoutInflater         inflater;

    private List<New> items;
    private ItemClickListener      listener;

    /**
     * Keeps the caller's list, not a copy. Changes the caller makes to that list appear only after
     * a notify call on this adapter.
     */
    public NewsAdapter(Context context, List<New> items, ItemClickListener listener) {
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, final int position) {
        holder.text_name.setText(items.get(position).getSubj());
        holder.text_date.setText(items.get(position).getDate());
        holder.setItemClickListener(listener);
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View                   view   = inflater.inflate(R.layout.item_news, parent, false);
        NewsHolder viewHolder = new NewsHolder(view);
        return viewHolder;
    }
}
