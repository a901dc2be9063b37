/*
 * Connects AccountMainFragment's recycler grid and logout button to the inflated layout and
 * forwards logout clicks to its onClick. The required-view lookups fail when an id is missing from
 * the layout, and unbind does nothing, so the fields keep their views.
 */
package com.teldetor.novotek.novotek.ui.fragment.account;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class AccountMainFragment_ViewBinding implements Unbinder {
  public AccountMainFragment_ViewBinding(final AccountMainFragment target, View source) {
    target.recyclerAccount = Utils.findRequiredViewAsType(source, R.id.account_recycler_grid, "field 'recyclerAccount'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.account_button_logout, "field 'button_logout' and method 'onClick'");
    target.button_logout = Utils.castView(view, R.id.account_button_logout, "field 'button_logout'", Button.class);
    // DebouncingOnClickListener drops taps that follow one another too closely, so a quick burst
    // triggers one logout call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
