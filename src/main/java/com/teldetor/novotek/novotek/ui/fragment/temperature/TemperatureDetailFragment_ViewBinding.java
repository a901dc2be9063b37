/*
 * Fills the detail fragment's view and colour fields from its inflated layout and sends both
 * button clicks to the fragment's onClick. The fragment's onCreateView binds before setupWebView
 * and the argument handling, which use these fields; unbind resets nothing.
 */
package com.teldetor.novotek.novotek.ui.fragment.temperature;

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

/**
 * TemperatureDetailFragmentViewBinding - биндинг view
 */

public class TemperatureDetailFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup fails with an error naming the field if the id is missing or its view has
     * another type.
     */
    public TemperatureDetailFragment_ViewBinding(final TemperatureDetailFragment target, View source) {
        //Текстовые виджеты
        target.text_date_start = Utils.findRequiredViewAsType(source, R.id.temperature_detail_text_date_start, "field 'text_date_start'", TextView.class);
        target.text_date_end = Utils.findRequiredViewAsType(source, R.id.temperature_detail_text_date_end, "field 'text_date_end'", TextView.class);

        //Веб-контент
        target.web_content = Utils.findRequiredViewAsType(source, R.id.temperature_detail_content, "field 'web_content'", WebView.class);
        //Кнопка - предыдущий
        View view = Utils.findRequiredView(source, R.id.temperature_detail_button_previous, "field 'button_previous'");
        target.button_previous = Utils.castView(view, R.id.temperature_detail_button_previous, "field 'button_previous'", Button.class);
        // The debouncing listener drops rapid repeat taps, so one tap triggers one navigation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both buttons share onClick, which tells them apart by id: next calls
                // presenter.showNext, previous calls presenter.showPrevious.
                target.onClick(clicked);
            }
        });
        //Кнопка - следующий
        view = Utils.findRequiredView(source, R.id.temperature_detail_button_next, "field 'button_next'");
        // `view` is reused, so the listener below attaches to the next button.
        target.button_next = Utils.castView(view, R.id.temperature_detail_button_next, "field 'button_next'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        //Цвет (темно синий)
        Context context = source.getContext();
        // Colours are resolved once from the layout's context; showTemperatureCount paints a
        // disabled button with color_gray.
        target.color_darkBlue = ContextCompat.getColor(context, R.color.appColorDarkBlue);
        //(Цвет заголовка тулбара)
        target.color_toolbarTitle = ContextCompat.getColor(context, R.color.appColorToolbarTitle);
        //(Цвет серый по умолчанию)
        target.color_gray = ContextCompat.getColor(context, R.color.appColorGray);
    }

    @Override
    public void unbind() {
        
    }
}
