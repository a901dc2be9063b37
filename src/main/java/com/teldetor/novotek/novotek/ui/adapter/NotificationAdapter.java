/*
 * Lists notifications with an optional multi-select mode. setItems wraps each Notification in a
 * SelectableItem that carries its checked flag. toggleSelectionMode switches between two modes: in
 * normal mode, taps and long taps go to the listeners given at construction; in selection mode,
 * both just toggle the row's checkbox. Each checkbox change updates the wrapper's flag and reports
 * the whole current selection through selectionListener.
 */
package com.teldetor.novotek.novotek.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.listener.ItemLongClickListener;
import com.teldetor.novotek.novotek.listener.LoadListener;
import com.teldetor.novotek.novotek.mvp.model.Notification;
import com.teldetor.novotek.novotek.mvp.model.SelectableItem;
import com.teldetor.novotek.novotek.ui.adapter.holder.NotificationHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationHolder> {

    private LayoutInflater                         inflater;
    /**
     * The selection flag lives in these adapter-owned wrappers rather than in the views, so it
     * survives holder recycling.
     */
    private List<SelectableItem<Notification>> items;
    private boolean                                selectionMode;

    private ItemClickListener     listener;
    private ItemLongClickListener itemListener;
    private LoadListener<Notification> selectionListener;

    public NotificationAdapter(Context context, ItemClickListener listener,
                               ItemLongClickListener itemListener, LoadListener<Notification> selectionListener) {
        this.items = new ArrayList<>();
        this.selectionMode = false;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        this.itemListener = itemListener;
        this.selectionListener = selectionListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, int position) {
        holder.text_name.setText(items.get(position).item.getName());
        holder.text_date.setText(items.get(position).item.getDate());

        // The old listener is detached before setChecked; otherwise restoring a recycled holder's
        // checked state would fire the previous row's callback and change that row's flag.
        holder.checkBox_select.setOnCheckedChangeListener(null);
        holder.checkBox_select.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        holder.checkBox_select.setChecked(items.get(position).isSelected);
        holder.checkBox_select.setOnCheckedChangeListener((buttonView, isChecked) -> {
            items.get(position).isSelected = isChecked;
            selectionListener.onLoaded(getSelectedItems());
        });

        ItemClickListener itemListener;
        ItemLongClickListener longClickListener;
        // In selection mode, a tap or long tap flips the checkbox, which then runs the change
        // listener above, so every selection change goes through one path.
        if (selectionMode) {
            itemListener = (itemView, position1) -> holder.checkBox_select.toggle();
            longClickListener = (itemView, position1) -> holder.checkBox_select.toggle();
        } else {
            itemListener = this.listener;
            longClickListener = this.itemListener;
        }
        holder.setItemClickListener(itemListener);
        holder.setItemLongClickListener(longClickListener);

        // A flag value of 1 shows the disabled envelope; any other value shows the enabled one.
        int flag = items.get(position).item.isFlagChecked();
        holder.image.setImageResource(flag == 1 ? R.drawable.ic_app_envelope_disable : R.drawable.ic_app_envelope_enable);
    }

    public void setItems(List<Notification> items) {
        this.items.clear();
        // Every call replaces all rows with fresh wrappers; iterating a null list throws
        // NullPointerException.
        for (Notification item : items) {
            this.items.add(new SelectableItem<>(item));
        }
        notifyDataSetChanged();
    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View             view   = inflater.inflate(R.layout.item_notification, parent, false);
        NotificationHolder viewHolder = new NotificationHolder(view);
        return viewHolder;
    }

    /**
     * Leaving selection mode clears every flag, so the next entry into it starts with nothing
     * selected, while entering it keeps the flags as they are. Returns the new mode so the caller
     * can update its own controls.
     */
    public boolean toggleSelectionMode() {
        selectionMode = !selectionMode;
        if (!selectionMode) {
            for (SelectableItem<Notification> item : items) {
                item.isSelected = false;
            }
        }
        notifyDataSetChanged();
        return selectionMode;
    }

    /**
     * Builds a new list of the wrapped notifications whose flag is set, in adapter order; the list
     * is empty when nothing is selected.
     */
    public List<Notification> getSelectedItems() {
        ArrayList<Notification> selectedItems = new ArrayList<>();
        SelectableItem<Notification> item;
        for (Iterator<SelectableItem<Notification>> iterator = items.iterator(); iterator.hasNext(); ) {
            item = iterator.next();
            if (item.isSelected) {
                selectedItems.add(item.item);
            }
        }
        return selectedItems;
    }

    /**
     * Marks every row as selected and redraws. selectionListener is not called here, because
     * onBindViewHolder detaches the checkbox listener before setting each box.
     */
    public void selectAll() {
        for (Iterator<SelectableItem<Notification>> iterator = items.iterator(); iterator.hasNext(); ) {
            iterator.next().isSelected = true;
        }
        notifyDataSetChanged();
    }
}
