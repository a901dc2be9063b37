/*
 * Binds one grid tile in a RecyclerView. bind copies an ItemGrid's name, the icons the caller
 * supplies and the item's notification count into child views that are looked up once, then styles
 * the tile by its status flag. Holders are recycled, so bind sets each view state in both
 * branches. The constructor keeps the layout's background and text colours so that an enabled tile
 * can be restored after a disabled one. A click anywhere on the item view goes to the listener set
 * through setItemClickListener, together with the holder's adapter position.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.mvp.model.app.ItemGrid;
import com.teldetor.novotek.novotek.utils.ThemeUtils;

public class GridItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ItemClickListener itemClickListener;

    private final ConstraintLayout content;
    private final ImageView icon;
    private final TextView name;
    private final ImageView additionalIcon;
    private final FrameLayout notificationContainer;
    private final TextView notificationCount;
    // The layout's own look, put back when a recycled holder shows an enabled tile
    private final Drawable enabledBackground;
    private final ColorStateList enabledNameColors;

    /**
     * The background and colour snapshot must be taken here, before any bind call changes the
     * views.
     */
    public GridItemHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        this.content = (ConstraintLayout) itemView.findViewById(R.id.content);
        this.icon = (ImageView) itemView.findViewById(R.id.icon);
        this.name = (TextView) itemView.findViewById(R.id.name);
        this.additionalIcon = (ImageView) itemView.findViewById(R.id.additionalIcon);
        this.notificationContainer = (FrameLayout) itemView.findViewById(R.id.notificationContainer);
        this.notificationCount = (TextView) itemView.findViewById(R.id.notificationCount);
        this.enabledBackground = content.getBackground();
        this.enabledNameColors = name.getTextColors();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Must run on every bind. The Context is used only to resolve the disabled drawable and colour
     * resources.
     */
    public void bind(ItemGrid itemGrid, Drawable iconDrawable, Drawable additionalIconDrawable, Context context) {
        name.setText(itemGrid.getName());
        icon.setImageDrawable(iconDrawable);
        // additionalIconDrawable may be null; additionalIcon is then cleared.
        if (additionalIconDrawable != null) {
            additionalIcon.setImageDrawable(additionalIconDrawable);
        } else {
            additionalIcon.setImageDrawable(null);
        }

        // A false isStatus() gives the hollow disabled background and the disabled colour to both
        // the name text and the icon tint; a true one puts the layout's look back.
        if (!itemGrid.isStatus()) {
            content.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rectangle_hollow_disabled));
            name.setTextColor(ContextCompat.getColor(context, R.color.mainMenuItemColorDisabled));
            ThemeUtils.tintImage(icon, ContextCompat.getColor(context, R.color.mainMenuItemColorDisabled));
        } else {
            content.setBackground(enabledBackground);
            name.setTextColor(enabledNameColors);
            // Clearing the tint list removes any tint on the icon, so a recycled tile does not
            // keep the disabled colour.
            ImageViewCompat.setImageTintList(icon, null);
        }

        // A count of 0 or below hides the badge with GONE, so it takes no space. For example, a
        // count of 3 shows the container with the text "3".
        if (itemGrid.getCountNotification() > 0) {
            notificationContainer.setVisibility(View.VISIBLE);
            notificationCount.setText(String.valueOf(itemGrid.getCountNotification()));
        } else {
            notificationContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // setItemClickListener must be called before the first click, because the listener is used
        // without a null check. The position may be RecyclerView.NO_POSITION while a layout is
        // pending.
        itemClickListener.onItemClick(v, getAdapterPosition());
    }
}
