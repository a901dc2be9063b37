/*
 * Binds the payment selection screen. The Google Pay button is stored in the fragment, and it is
 * routed to its click handler like the card and SBP buttons. Each lookup throws if its id is
 * absent.
 */
package com.teldetor.novotek.novotek.ui.fragment.pay;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class SelectPaymentTypeFragment_ViewBinding implements Unbinder {
  public SelectPaymentTypeFragment_ViewBinding(final SelectPaymentTypeFragment target,
      View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.pay_select_google_pay, "field 'google_pay' and method 'onGooglePay'");
    // The same view is both the field, whose visibility the readiness check changes, and the click
    // target.
    target.google_pay = Utils.castView(view, R.id.pay_select_google_pay, "field 'google_pay'", ImageButton.class);
    // Debounced, so a quick second tap does not send the Pay to the presenter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGooglePay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_select_button_pay, "method 'onCardPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardPay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_select_sbp, "method 'onSbp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSbp(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
