/*
 * Lists counters with their accepted readouts. Each CounterItem becomes one row from
 * item_counter_accepted_list, and that row holds a nested list of readout lines built by hand from
 * item_counter_accepted. Data arrives only through setItems, which copies into the adapter's own
 * list and redraws everything. Whether a row looks expanded or collapsed is read from the
 * Counter's flag at bind time, and clicks go to one shared listener, with the Counter stored as
 * the click view's tag.
 */
package com.teldetor.novotek.novotek.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.presenter.readouts.ReadoutPresenter.CounterItem;
import com.teldetor.novotek.novotek.mvp.model.Counter;
import com.teldetor.novotek.novotek.mvp.model.ReadoutAccepted;
import com.teldetor.novotek.novotek.ui.adapter.holder.CounterAcceptedHolder;

import java.util.ArrayList;
import java.util.List;

public class CounterAcceptedAdapter extends RecyclerView.Adapter<CounterAcceptedHolder> {

    ///<editor-fold desc="Field">

    private LayoutInflater inflater;

    /**
     * Adapter-owned copy of the rows; it starts empty, so getItemCount is 0 until setItems is
     * called.
     */
    private List<CounterItem> items;
    private ItemClickListener listener;
    ///</editor-fold>


    ///<editor-fold desc="Constructors">
    public CounterAcceptedAdapter(Context context, ItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.items = new ArrayList<>();
    }
    ///</editor-fold>


    private void addReadouts(ViewGroup container, CounterItem item) {
        container.removeAllViews();
        if (item == null) return;
        if (item.getReadouts() != null) {
            for (ReadoutAccepted readout : item.getReadouts()) {
                View view = inflater.inflate(R.layout.item_counter_accepted, container, false);
                TextView tvDate = (TextView) view.findViewById(R.id.item_counter_accepted_text_date);
                TextView tvCounter = (TextView) view.findViewById(R.id.item_counter_accepted_text_counter);
                TextView tvValue = (TextView) view.findViewById(R.id.item_counter_accepted_text_value);
                tvDate.setText(readout.getDate());
                tvCounter.setText(readout.getMeter());
                tvValue.setText(readout.getValNew());
                container.addView(view);
            }
        }
    }

    ///<editor-fold desc="Logical">
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(CounterAcceptedHolder holder, final int position) {
        CounterItem item = items.get(position);
        Counter counter = item.getCounter();
        // Name and serial are joined with one space, e.g. "Water" and "123" give "Water 123".
        holder.text_name.setText(counter.getName() + " " + counter.getSn());
        holder.text_check_date.setText(counter.getDatePov());
        holder.text_value_date.setText(String.valueOf(counter.getLastVal()));

        addReadouts(holder.item_container, item);

        // Expanded rows hide the divider and show the detail block with the minus icon, while
        // collapsed rows do the reverse. Both branches set all three views because a recycled
        // holder still carries the state of its last row.
        if (counter.isFlagExpandable()) {
            holder.view_line.setVisibility(View.GONE);
            holder.container_detail.setVisibility(View.VISIBLE);
            holder.item_picture.setImageResource(R.drawable.counter_minus);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
            holder.container_detail.setVisibility(View.GONE);
            holder.item_picture.setImageResource(R.drawable.counter_plus);
        }
        if (listener != null) {
            holder.clickView.setTag(counter);
            holder.setListener(listener);
        }
    }

    public void setItems(List<CounterItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public CounterAcceptedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_counter_accepted_list, parent, false);
        return new CounterAcceptedHolder(view);
    }
    ///</editor-fold>
}
