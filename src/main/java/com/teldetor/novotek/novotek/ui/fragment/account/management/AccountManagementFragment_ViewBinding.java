/*
 * Links AccountManagementFragment's recycler, swipe container and add button to views in the
 * inflated layout, and throws if any id is missing. The add button's clicks go, debounced, to the
 * fragment's onClick, which opens the add-account screen.
 */
package com.teldetor.novotek.novotek.ui.fragment.account.management;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class AccountManagementFragment_ViewBinding implements Unbinder {
  public AccountManagementFragment_ViewBinding(AccountManagementFragment target, View source) {
    View view;
    target.recycler_management = Utils.findRequiredViewAsType(source, R.id.management_main_recycler, "field 'recycler_management'", RecyclerView.class);
    target.swipeContainer_recycler = Utils.findRequiredViewAsType(source, R.id.management_main_swipeContainer, "field 'swipeContainer_recycler'", SwipeRefreshLayout.class);
    // One lookup serves both the button field and its click listener.
    view = Utils.findRequiredView(source, R.id.account_management_button_add, "field 'button_add' and method 'onClick'");
    target.button_add = Utils.castView(view, R.id.account_management_button_add, "field 'button_add'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Empty, so the bound references stay set after unbinding.
   */
  @Override
  public void unbind() {
  }
}
