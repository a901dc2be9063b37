/*
 * Connects the fragment's list and swipe-refresh fields to the views with matching ids;
 * ButterKnife.bind in onCreateView runs this constructor.
 */
package com.teldetor.novotek.novotek.ui.fragment.payment.receive;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class PaymentReceiveFragment_ViewBinding implements Unbinder {
  public PaymentReceiveFragment_ViewBinding(PaymentReceiveFragment target, View source) {
    // The lookup throws if the id is missing or the view has another type, and the quoted string
    // names the field in that error.
    target.recycler_payment = Utils.findRequiredViewAsType(source, R.id.payment_receive_recycler, "field 'recycler_payment'", RecyclerView.class);
    target.swipeContainer_recycler = Utils.findRequiredViewAsType(source, R.id.payment_receive_swipeContainer, "field 'swipeContainer_recycler'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
