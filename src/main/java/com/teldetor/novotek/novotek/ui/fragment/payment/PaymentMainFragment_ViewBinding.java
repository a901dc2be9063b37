/*
 * Finds R.id.payment_recycler_grid in the inflated view and stores it in recyclerPayment as a
 * RecyclerView, failing if the view is absent or of another type. unbind leaves the field set.
 */
package com.teldetor.novotek.novotek.ui.fragment.payment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class PaymentMainFragment_ViewBinding implements Unbinder {
  public PaymentMainFragment_ViewBinding(PaymentMainFragment target, View source) {
    target.recyclerPayment = Utils.findRequiredViewAsType(source, R.id.payment_recycler_grid, "field 'recyclerPayment'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
