/*
 * Finds the title, date, web view and both paging buttons in the inflated layout, throwing when an
 * id is missing or has the wrong type, and copies three colors from the view's context. Both
 * buttons send clicks to the fragment's onClick through a debouncing listener, so a quick double
 * tap pages only once. The colors are read once here as plain ints, so later theme changes do not
 * update them.
 */
package com.teldetor.novotek.novotek.ui.fragment.news;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class NewsDetailFragment_ViewBinding implements Unbinder {

    public NewsDetailFragment_ViewBinding(final NewsDetailFragment target, View source) {
        target.text_name = Utils.findRequiredViewAsType(source, R.id.news_detail_text_name, "field 'text_name'", TextView.class);
        target.text_date = Utils.findRequiredViewAsType(source, R.id.news_detail_text_date, "field 'text_date'", TextView.class);
        target.web_content = Utils.findRequiredViewAsType(source, R.id.news_detail_content, "field 'web_content'", WebView.class);
        // The button is fetched as a plain view first so that the same object can receive the
        // click listener after the cast.
        View buttonprevious_view = Utils.findRequiredView(source, R.id.news_detail_button_previous, "field 'button_previous'");
        target.button_previous = Utils.castView(buttonprevious_view, R.id.news_detail_button_previous, "field 'button_previous'", Button.class);
        buttonprevious_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View buttonnext_view = Utils.findRequiredView(source, R.id.news_detail_button_next, "field 'button_next'");
        target.button_next = Utils.castView(buttonnext_view, R.id.news_detail_button_next, "field 'button_next'", Button.class);
        buttonnext_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        Context context = source.getContext();
        target.color_darkBlue = ContextCompat.getColor(context, R.color.appColorDarkBlue);
        target.color_toolbarTitle = ContextCompat.getColor(context, R.color.appColorToolbarTitle);
        target.color_gray = ContextCompat.getColor(context, R.color.appColorGray);
    }

    /**
     * Does nothing, so fields and click listeners stay in place after unbinding.
     */
    @Override
    public void unbind() {
    }
}
