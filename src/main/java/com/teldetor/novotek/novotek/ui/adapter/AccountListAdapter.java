/*
 * Shows a list of Management records in a RecyclerView, one row per record inflated from
 * item_account_list. The adapter reads the caller's list directly, so the row count and text
 * follow whatever that list holds when RecyclerView asks, and the caller must send its own notify
 * calls after changing it. Every bound row gets the single click listener passed in at
 * construction.
 */
package com.teldetor.novotek.novotek.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.mvp.model.Management;
import com.teldetor.novotek.novotek.ui.adapter.holder.AccountListHolder;

import java.util.List;

public class AccountListAdapter extends RecyclerView.Adapter<AccountListHolder>{

    private LayoutInflater         inflater;
    private List<Management> items;
    private ItemClickListener      listener;

    /**
     * The context is cast to Activity for ButterKnife.bind, so passing a non-Activity context
     * throws ClassCastException here.
     */
    public AccountListAdapter(Context context, List<Management> items,
                              ItemClickListener listener) {
        ButterKnife.bind(this, (Activity) context);
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(AccountListHolder holder, final int position) {
        Management item = items.get(position);
        // Falls back to the account field when the name is null or empty; for example, name ""
        // with account "123" shows "123".
        holder.text_name.setText(TextUtils.isEmpty(item.getName())? item.getAccount() : item.getName());
        holder.view_line.setVisibility(View.VISIBLE);
        holder.setListener(listener);
    }

    @Override
    public AccountListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View                  view   = inflater.inflate(R.layout.item_account_list, parent, false);
        AccountListHolder viewHolder = new AccountListHolder(view);
        return viewHolder;
    }
}
