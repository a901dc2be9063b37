package com.teldetor.novotek.novotek.ui.fragment.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.teldetor.novotek.novotek.R;

public class BannerKvitDialog_ViewBinding implements Unbinder {

  /**
   * Views are stored uncast because the target fields are plain View. Both clicks go to onClick,
   * which switches on the id.
   */
  public BannerKvitDialog_ViewBinding(final BannerKvitDialog target, View source) {
    View view;
    view = c_2.a(source, R.id.agreement_button_agree, "field 'buttonAgree' and method 'onClick'");
    target.buttonAgree = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });

    view = c_2.a(source, R.id.agreement_button_disagree, "field 'buttonDisagree' and method 'onClick'");
    target.buttonDisagree = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
  }

}
