/*
 * Finds AgreementDialog's agree and disagree buttons in the inflated layout, stores them in its
 * fields and sends clicks on both to its single onClick, which tells them apart by view id. A
 * missing id or a view that is not a Button makes the lookup throw.
 */
package com.teldetor.novotek.novotek.ui.fragment.main;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class AgreementDialog_ViewBinding implements Unbinder {

  public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.agreement_button_agree, "field 'buttonAgree' and method 'onClick'");
    target.buttonAgree = Utils.castView(view, R.id.agreement_button_agree, "field 'buttonAgree'", Button.class);
    // Debounced, so a quick double tap cannot report onAgree twice; the clicked view is passed
    // through so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same local view variable is reused for the second button once the first listener has
    // been attached.
    view = Utils.findRequiredView(source, R.id.agreement_button_disagree, "field 'buttonDisagree' and method 'onClick'");
    target.buttonDisagree = Utils.castView(view, R.id.agreement_button_disagree, "field 'buttonDisagree'", Button.class);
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
