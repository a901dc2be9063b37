/*
 * Lists Payment records, filling each PaymentHolder row with date, place, service, the amount
 * followed by a fixed unit suffix, and state. When a row's receipt link string is non-empty, a
 * tappable view opens it with ACTION_VIEW. The link is tried first in one fixed browser package;
 * if no activity matches, it is retried with no package so any handler can open it. The
 * constructor's context is kept to start that activity.
 */
package com.teldetor.novotek.novotek.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.mvp.model.Payment;
import com.teldetor.novotek.novotek.ui.adapter.holder.PaymentHolder;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentHolder> {

    private List<Payment> items;
    private LayoutInflater inflater;
    private Context context;

    public PaymentAdapter(Context context, List<Payment> items) {
        this.items = items;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PaymentHolder holder, int position) {
        holder.text_date.setText(items.get(position).getDate());
        holder.text_place.setText(items.get(position).getPlace());
        holder.text_service.setText(items.get(position).getService());
        holder.text_money.setText(items.get(position).getMoney() + " руб.");
        holder.text_result.setText(items.get(position).getState());
        // Captured as final so the click lambda opens this row's link. Each bind replaces the
        // listener, so a recycled holder does not keep an older row's link.
        final String recite = items.get(position).getRecite();
        holder.text_recite.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(recite));
            // NEW_TASK lets the activity start from a context that may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Prefer Chrome, fall back to any app that can open the link
            intent.setPackage("com.android.chrome");
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                intent.setPackage(null);
                context.startActivity(intent);
            }
        });
        // Visibility is reset on every bind because a recycled row may have been shown or hidden
        // for a different payment.
        holder.text_recite.setVisibility(TextUtils.isEmpty(recite) ? View.GONE : View.VISIBLE);
    }

    @Override
    public PaymentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_payment_receive, parent, false);
        return new PaymentHolder(view);
    }
}
