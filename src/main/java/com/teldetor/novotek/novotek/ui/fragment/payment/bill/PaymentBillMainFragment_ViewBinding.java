/*
 * Connects the bill screen's layout to PaymentBillMainFragment. It finds the PDF view and the
 * three image buttons by id, stores them in the fragment's fields, and routes each button's click
 * to onClickPrint, onClickSave or onClickEmail. A missing view or wrong type fails at bind time,
 * and unbind releases nothing.
 */
package com.teldetor.novotek.novotek.ui.fragment.payment.bill;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.teldetor.novotek.novotek.R;

public class PaymentBillMainFragment_ViewBinding implements Unbinder {
  public PaymentBillMainFragment_ViewBinding(final PaymentBillMainFragment target, View source) {
    target.view_pdf = Utils.findRequiredViewAsType(source, R.id.bill_detail_pdfView, "field 'view_pdf'", PDFView.class);
    View view;
    // One lookup serves both the field and the listener; castView then checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.bill_detail_button_print, "field 'button_print' and method 'onClickPrint'");
    target.button_print = Utils.castView(view, R.id.bill_detail_button_print, "field 'button_print'", ImageView.class);
    // The debouncing listener drops further taps that arrive before the current one is handled, so
    // a double tap does not start two print jobs or open two chooser dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickPrint(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_detail_button_save, "field 'button_save' and method 'onClickSave'");
    target.button_save = Utils.castView(view, R.id.bill_detail_button_save, "field 'button_save'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickSave(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_detail_button_send, "field 'button_send' and method 'onClickEmail'");
    target.button_send = Utils.castView(view, R.id.bill_detail_button_send, "field 'button_send'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEmail(view);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
