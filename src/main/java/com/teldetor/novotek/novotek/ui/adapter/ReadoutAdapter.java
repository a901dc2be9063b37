/*
 * Binds Readout entries to item_counter_receive rows: date, counter number, value, source, a
 * status line, a status icon and a delete button. The status line shows the item's error text when
 * it is non-empty. Otherwise it shows a label chosen by status code 1 to 4, with a fallback label
 * for any other code. The icon follows the status code alone. Delete taps go to an
 * OnDeleteClickListener set later through setOnDeleteListener, which may stay null.
 */
package com.teldetor.novotek.novotek.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.mvp.model.Readout;
import com.teldetor.novotek.novotek.ui.adapter.holder.ReadoutHolder;

import java.util.List;

public class ReadoutAdapter extends RecyclerView.Adapter<ReadoutHolder> {

    private List<Readout> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Delete button background colours, resolved from resources once in the constructor rather
     * than on every bind.
     */
    private int enabledColor, disabledColor;
    /**
     * Optional; while it is null, delete taps do nothing.
     */
    private OnDeleteClickListener deleteListener;

    public void setOnDeleteListener(OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public ReadoutAdapter(Context context, List<Readout> items) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        enabledColor = ContextCompat.getColor(context, R.color.colorRed);
        disabledColor = ContextCompat.getColor(context, R.color.colorGray);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ReadoutHolder holder, int position) {
        Readout item = items.get(position);
        holder.text_date.setText(item.getDate());
        // Counter and source use formatted string resources, so the surrounding wording comes from
        // resources and only the item value is inserted.
        holder.text_counter.setText(context.getString(R.string.counter_receive_number, item.getCounter()));
        holder.text_value.setText(item.getValue());
        holder.text_source.setText(context.getString(R.string.counter_receive_source, item.getSource()));
        // An error message takes precedence over the status text
        if (!item.getError().isEmpty()) {
            // getError() must return a non-null string, since isEmpty is called on it directly.
            // Example: error "timeout" with status 1 shows the error text here, while the icon
            // switch below still shows the tick for status 1.
            holder.text_result.setText(context.getString(R.string.counter_receive_status, item.getError()));
        } else {
            switch (item.getStatus()) {
                case 1:
                    holder.text_result.setText(context.getString(R.string.counter_receive_status, context.getString(R.string.counter_receive_status_accept)));
                    break;
                case 2:
                    holder.text_result.setText(context.getString(R.string.counter_receive_status, context.getString(R.string.counter_receive_status_error)));
                    break;
                case 3:
                    holder.text_result.setText(context.getString(R.string.counter_receive_status, context.getString(R.string.counter_receive_status_work)));
                    break;
                case 4:
                    holder.text_result.setText(context.getString(R.string.counter_receive_status, context.getString(R.string.counter_receive_status_cancel)));
                    break;
                default:
                    holder.text_result.setText(context.getString(R.string.counter_receive_status, context.getString(R.string.counter_receive_status_empty)));
                    break;
            }
        }
        // This is kept apart from the text switch so the icon reflects the status code even when
        // an error message replaced the label. Unknown codes clear the image so a recycled row
        // shows no leftover icon.
        switch (item.getStatus()) {
            case 1:
                holder.image_status.setImageResource(R.drawable.ic_app_tick);
                break;
            case 2:
                holder.image_status.setImageResource(R.drawable.ic_app_exclamation_mark);
                break;
            case 3:
                holder.image_status.setImageResource(R.drawable.ic_app_refresh);
                break;
            case 4:
                holder.image_status.setImageResource(R.drawable.ic_close);
                break;
            default:
                holder.image_status.setImageDrawable(null);
                break;
        }
        // The button is enabled only when getCanDelete() is exactly 1. The colour is read from
        // isEnabled() right after, so button state and colour agree.
        holder.delete_button.setEnabled(item.getCanDelete() == 1);
        holder.delete_button.setBackgroundColor(holder.delete_button.isEnabled() ? enabledColor : disabledColor);
        if (item.getCanDelete() == 1) {
            // deleteListener is read at click time, so a listener set after binding still receives
            // taps. The position passed is the one this row had when it was bound.
            holder.delete_button.setOnClickListener(v -> {
                if (deleteListener != null) {
                    deleteListener.onDeleteClick(item, position);
                }
            });
            holder.delete_button.setEnabled(true);
        }
    }

    @Override
    public ReadoutHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_counter_receive, parent, false);
        return new ReadoutHolder(view);
    }

    /**
     * Callback for a delete tap; it receives the row's Readout and its bound adapter position.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(Readout readout, int position);
    }
}
