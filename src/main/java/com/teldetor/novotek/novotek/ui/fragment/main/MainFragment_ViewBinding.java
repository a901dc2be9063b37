/*
 * Binds MainFragment's menu grid, refresh container, account text fields, loyalty indicators and
 * account card from its inflated layout by id, and resolves three colors into int fields. Each
 * view lookup throws if the id is missing or holds a view of another type, so the layout must
 * contain every one of them. The values are set once per bind and nothing is released afterwards.
 */
package com.teldetor.novotek.novotek.ui.fragment.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class MainFragment_ViewBinding implements Unbinder {
    public MainFragment_ViewBinding(MainFragment target, View source) {
        // The quoted field name is used only in the error thrown when the id is absent or the view
        // has the wrong type.
        target.recyclerMenu = Utils.findRequiredViewAsType(source, R.id.main_recycler_grid, "field 'recyclerMenu'", RecyclerView.class);
        target.swipeContainer_recycler = Utils.findRequiredViewAsType(source, R.id.main_swipeContainer, "field 'swipeContainer_recycler'", SwipeRefreshLayout.class);
        target.bottom_image = Utils.findRequiredViewAsType(source, R.id.main_bottom_image, "field 'bottom_image'", ImageView.class);
        target.text_amount = Utils.findRequiredViewAsType(source, R.id.main_amount, "field 'text_amount'", TextView.class);
        target.text_account = Utils.findRequiredViewAsType(source, R.id.main_account, "field 'text_account'", TextView.class);
        target.text_address = Utils.findRequiredViewAsType(source, R.id.main_address, "field 'text_address'", TextView.class);
        target.text_amount_type = Utils.findRequiredViewAsType(source, R.id.main_amount_type, "field 'text_amount_type'", TextView.class);
        // The loyalty container is bound as a LinearLayout, separate from the three level images
        // inside the same layout.
        target.loyaltyView = Utils.findRequiredViewAsType(source, R.id.loyaltyView, "field 'loyaltyView'", LinearLayout.class);
        target.loyaltyLevel1 = Utils.findRequiredViewAsType(source, R.id.loyaltyLevel1, "field 'loyaltyLevel1'", ImageView.class);
        target.loyaltyLevel2 = Utils.findRequiredViewAsType(source, R.id.loyaltyLevel2, "field 'loyaltyLevel2'", ImageView.class);
        target.loyaltyLevel3 = Utils.findRequiredViewAsType(source, R.id.loyaltyLevel3, "field 'loyaltyLevel3'", ImageView.class);
        target.account_info = Utils.findRequiredViewAsType(source, R.id.account_info, "field 'account_info'", CardView.class);
        // Colors
        Context context = source.getContext();
        target.color_white = ContextCompat.getColor(context, R.color.colorWhite);
        target.color_Green = ContextCompat.getColor(context, R.color.colorGreen);
        target.color_error = ContextCompat.getColor(context, R.color.colorRed);
    }

    @Override
    public void unbind() {
        // Nothing to release: the views go with the host's view
    }
}
