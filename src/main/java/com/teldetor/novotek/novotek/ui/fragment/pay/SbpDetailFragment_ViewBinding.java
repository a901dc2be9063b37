/*
 * Binds an SbpDetailFragment to its layout. It stores the QR image and amount views in the
 * fragment and routes four buttons to the pay, download, full-view and share handlers. Each lookup
 * throws if its id is missing from the layout.
 */
package com.teldetor.novotek.novotek.ui.fragment.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class SbpDetailFragment_ViewBinding implements Unbinder {
  public SbpDetailFragment_ViewBinding(final SbpDetailFragment target, View source) {
    target.qrImage = Utils.findRequiredViewAsType(source, R.id.qrImage, "field 'qrImage'", ImageView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    // One local is reused for every button, since only the click listener needs the view after the
    // lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.payButton, "method 'onPayClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The clicked view is not passed on; these handlers take no arguments and work from fragment
      // state.
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "method 'onDownloadClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fullView, "method 'onFullViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
