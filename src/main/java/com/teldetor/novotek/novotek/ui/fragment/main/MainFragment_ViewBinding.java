package com.teldetor.novotek.novotek.ui.fragment.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.a;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.teldetor.novotek.novotek.R;

/**
 * Fills MainFragment's package-private view and colour fields. Renaming a field or a layout id
 * means changing this class too.
 */
public class MainFragment_ViewBinding implements Unbinder {
    public MainFragment_ViewBinding(MainFragment target, View source) {
        target.recyclerMenu = c_2.b(source, R.id.main_recycler_grid, "field 'recyclerMenu'", RecyclerView.class);
        target.swipeContainer_recycler = c_2.b(source, R.id.main_swipeContainer, "field 'swipeContainer_recycler'", SwipeRefreshLayout.class);
        target.bottom_image = c_2.b(source, R.id.main_bottom_image, "field 'bottom_image'", ImageView.class);
        target.text_amount = c_2.b(source, R.id.main_amount, "field 'text_amount'", TextView.class);
        target.text_account = c_2.b(source, R.id.main_account, "field 'text_account'", TextView.class);
        target.text_address = c_2.b(source, R.id.main_address, "field 'text_address'", TextView.class);
        target.text_amount_type = c_2.b(source, R.id.main_amount_type, "field 'text_amount_type'", TextView.class);
        target.loyaltyView = c_2.b(source, R.id.loyaltyView, "field 'loyaltyView'", LinearLayout.class);
        target.loyaltyLevel1 = c_2.b(source, R.id.loyaltyLevel1, "field 'loyaltyLevel1'", ImageView.class);
        target.loyaltyLevel2 = c_2.b(source, R.id.loyaltyLevel2, "field 'loyaltyLevel2'", ImageView.class);
        target.loyaltyLevel3 = c_2.b(source, R.id.loyaltyLevel3, "field 'loyaltyLevel3'", ImageView.class);
        target.account_info = c_2.b(source, R.id.account_info, "field 'account_info'", CardView.class);
        // Colors
        Context context = source.getContext();
        target.color_white = a.a(context, R.color.colorWhite);
        target.color_Green = a.a(context, R.color.colorGreen);
        target.color_error = a.a(context, R.color.colorRed);
    }
}
