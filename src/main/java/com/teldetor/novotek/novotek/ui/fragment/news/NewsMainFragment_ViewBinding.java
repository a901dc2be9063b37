/*
 * Finds the list and the swipe container in the inflated layout, throwing when an id is missing or
 * has the wrong type, and copies two color resources from the view's context onto the fragment.
 */
package com.teldetor.novotek.novotek.ui.fragment.news;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class NewsMainFragment_ViewBinding implements Unbinder {

    public NewsMainFragment_ViewBinding(NewsMainFragment target, View source) {
        target.recycler_news = Utils.findRequiredViewAsType(source, R.id.news_main_recycler, "field 'recycler_news'", RecyclerView.class);
        target.swipeContainer_recycler = Utils.findRequiredViewAsType(source, R.id.news_main_swipeContainer, "field 'swipeContainer_recycler'", SwipeRefreshLayout.class);

        Context context = source.getContext();
        target.color_darkBlue = ContextCompat.getColor(context, R.color.appColorDarkBlue);
        target.color_toolbarTitle = ContextCompat.getColor(context, R.color.appColorToolbarTitle);
    }

    /**
     * Does nothing, so the fragment keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
