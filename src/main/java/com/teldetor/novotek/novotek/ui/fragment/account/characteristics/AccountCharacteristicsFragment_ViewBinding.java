/*
 * Looks up AccountCharacteristicsFragment's row container and text view in the inflated layout by
 * id, failing if either is missing. unbind does nothing, so the fields keep their views.
 */
package com.teldetor.novotek.novotek.ui.fragment.account.characteristics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class AccountCharacteristicsFragment_ViewBinding implements Unbinder {
  public AccountCharacteristicsFragment_ViewBinding(AccountCharacteristicsFragment target,
      View source) {
    // container_chars is the layout that showCharacters fills.
    target.container_chars = Utils.findRequiredViewAsType(source, R.id.account_characteristics_chars, "field 'container_chars'", LinearLayout.class);
    target.textView_chars = Utils.findRequiredViewAsType(source, R.id.account_characteristics_textView_chars, "field 'textView_chars'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
