/*
 * Connects BannerKvitDialog's agree and disagree views to its onClick, which switches on the view
 * id. The views are stored as plain View, so any view type in the layout is accepted and only a
 * missing id makes the lookup throw.
 */
package com.teldetor.novotek.novotek.ui.fragment.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class BannerKvitDialog_ViewBinding implements Unbinder {

  public BannerKvitDialog_ViewBinding(final BannerKvitDialog target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.agreement_button_agree, "field 'buttonAgree' and method 'onClick'");
    target.buttonAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Reuses the view variable for the disagree control; its debounced listener also passes the
    // view, so onClick can tell the two apart.
    view = Utils.findRequiredView(source, R.id.agreement_button_disagree, "field 'buttonDisagree' and method 'onClick'");
    target.buttonDisagree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nothing to release: the views go with the host's view
  }
}
