/*
 * Shows the main menu as a grid of ItemGrid tiles. Each tile is inflated from item_main_menu and
 * sized when its holder is created, so that the given number of columns fills the parent's width.
 * Binding loads the tile's main drawable and, only when one is set, a second drawable, then hands
 * both to the holder together with the shared click listener.
 */
package com.teldetor.novotek.novotek.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.mvp.model.app.ItemGrid;
import com.teldetor.novotek.novotek.ui.adapter.holder.GridItemHolder;

import java.util.List;

public class MainMenuAdapter extends RecyclerView.Adapter<GridItemHolder> {

    private final Activity activity;
    private       int        columns;
    private final List<ItemGrid>      items;
    private final LayoutInflater      inflater;
    private final ItemClickListener   listener;

    public MainMenuAdapter(Activity activity, List<ItemGrid> items, int columns, ItemClickListener listener) {
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        this.columns = columns;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(GridItemHolder holder, int position) {
        ItemGrid item = items.get(position);
        Drawable imageDrawable = ContextCompat.getDrawable(activity, item.getImgResID());
        Drawable secondaryDrawable = null;
        // NO_IMAGE_RES marks a tile without a second image; in that case the holder receives null.
        if (item.getAdditionalImgID() != ItemGrid.NO_IMAGE_RES) {
            secondaryDrawable = ContextCompat.getDrawable(activity, item.getAdditionalImgID());
        }
        holder.bind(item, imageDrawable, secondaryDrawable, activity);
        holder.setItemClickListener(listener);

    }

    @Override
    public GridItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_main_menu, parent, false);
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        // Tile width is the parent's measured width minus two grid margins per column, split
        // evenly. For example, width 1080, grid 8px and 3 columns give (1080 - 48) / 3 = 344.
        int viewWidth = parent.getMeasuredWidth();
        int itemWidth = viewWidth - (2 * columns * activity.getResources().getDimensionPixelSize(R.dimen.grid));
        itemWidth = itemWidth / columns;
        int itemHeight = itemWidth;
        // Three-column grids get tiles 10% taller than they are wide: 344 becomes 378 after the
        // int cast truncates 378.4. Any other column count keeps the tiles square.
        if (columns == 3) {
            itemHeight = (int) (itemWidth * 1.1);
        }
        ViewGroup.LayoutParams lp = view.findViewById(R.id.content).getLayoutParams();
        lp.width = itemWidth;
        lp.height = itemHeight;
        view.findViewById(R.id.content).setLayoutParams(lp);
        return new GridItemHolder(view);
    }
}
