package com.teldetor.novotek.novotek.ui.fragment.main;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.teldetor.novotek.novotek.R;

public class AgreementDialog_ViewBinding implements Unbinder {

  /**
   * Both buttons route to the same onClick, which tells them apart by view id, so the ids here
   * must match the cases there.
   */
  public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
    View view;
    view = c_2.a(source, R.id.agreement_button_agree, "field 'buttonAgree' and method 'onClick'");
    target.buttonAgree = c_2.a(view, R.id.agreement_button_agree, "field 'buttonAgree'", Button.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c_2.a(source, R.id.agreement_button_disagree, "field 'buttonDisagree' and method 'onClick'");
    target.buttonDisagree = c_2.a(view, R.id.agreement_button_disagree, "field 'buttonDisagree'", Button.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
  }

}
