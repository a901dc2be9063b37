/*
 * Wires the inflated tariff detail layout into TariffDetailFragment when ButterKnife.bind runs. It
 * fills the fragment's view fields by id, routes clicks on both navigation buttons to the
 * fragment's onClick, and resolves three colors into int fields.
 */
package com.teldetor.novotek.novotek.ui.fragment.tariff;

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

public class TariffDetailFragment_ViewBinding implements Unbinder {
  public TariffDetailFragment_ViewBinding(final TariffDetailFragment fragment, View view) {
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, naming the field in its message.
    fragment.text_date_start = Utils.findRequiredViewAsType(view, R.id.tariff_detail_text_date_start, "field 'text_date_start'", TextView.class);
    fragment.text_date_end = Utils.findRequiredViewAsType(view, R.id.tariff_detail_text_date_end, "field 'text_date_end'", TextView.class);
    fragment.web_content = Utils.findRequiredViewAsType(view, R.id.tariff_detail_content, "field 'web_content'", WebView.class);
    View view1;
    view1 = Utils.findRequiredView(view, R.id.tariff_detail_button_previous, "field 'button_previous'");
    fragment.button_previous = Utils.castView(view1, R.id.tariff_detail_button_previous, "field 'button_previous'", Button.class);
    // DebouncingOnClickListener drops rapid repeated clicks, so one quick double tap does not ask
    // the presenter for two navigations.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tariff_detail_button_next, "field 'button_next'");
    fragment.button_next = Utils.castView(view1, R.id.tariff_detail_button_next, "field 'button_next'", Button.class);
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // The colors come from the layout's context, so they follow its resources and theme.
    Context context = view.getContext();
    fragment.color_darkBlue = ContextCompat.getColor(context, R.color.appColorDarkBlue);
    fragment.color_toolbarTitle = ContextCompat.getColor(context, R.color.appColorToolbarTitle);
    fragment.color_gray = ContextCompat.getColor(context, R.color.appColorGray);
  }

  /**
   * Nothing is released here; the fragment's view fields and click listeners stay set after
   * unbind.
   */
  @Override
  public void unbind() {
  }
}
