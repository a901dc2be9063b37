/*
 * Fills AccountListDialog's list, refresh container and exit button from the inflated popup layout
 * and routes exit clicks to onButtonCancelClick. Each lookup throws if the layout lacks the id or
 * holds a view of another type, naming the field in the error.
 */
package com.teldetor.novotek.novotek.ui.fragment.main;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class AccountListDialog_ViewBinding implements Unbinder {

  public AccountListDialog_ViewBinding(final AccountListDialog target, View source) {
    target.account_list_recycler = Utils.findRequiredViewAsType(source, R.id.account_list_recycler, "field 'account_list_recycler'", RecyclerView.class);
    target.swipeContainer_recycler = Utils.findRequiredViewAsType(source, R.id.account_list_swipeContainer, "field 'swipeContainer_recycler'", SwipeRefreshLayout.class);
    // The exit button's view is stored in the field button_add; this one lookup feeds both that
    // field and the click handler.
    View view = Utils.findRequiredView(source, R.id.account_list_button_exit, "field 'button_add' and method 'onButtonCancelClick'");
    target.button_add = Utils.castView(view, R.id.account_list_button_exit, "field 'button_add'", Button.class);
    // The debouncing listener lets one click through and ignores further clicks until the next
    // posted frame, so a quick double tap cannot run onButtonCancelClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Nothing to release: the views go with the host's view
  }
}
