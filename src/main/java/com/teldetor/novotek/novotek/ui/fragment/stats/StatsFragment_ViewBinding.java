/*
 * ButterKnife binding for StatsFragment: its constructor looks up the six views by id and assigns
 * them to the fragment's package-private fields.
 */
package com.teldetor.novotek.novotek.ui.fragment.stats;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class StatsFragment_ViewBinding implements Unbinder {
  public StatsFragment_ViewBinding(StatsFragment target, View source) {

    // Each lookup throws an error naming the quoted field when the id is absent or the view has
    // another type.
    target.dateFrom = Utils.findRequiredViewAsType(source, R.id.dateFrom, "field 'dateFrom'", TextView.class);
    target.dateTill = Utils.findRequiredViewAsType(source, R.id.dateTill, "field 'dateTill'", TextView.class);
    target.consumption = Utils.findRequiredViewAsType(source, R.id.consumption, "field 'consumption'", RadioButton.class);
    target.expenses = Utils.findRequiredViewAsType(source, R.id.expenses, "field 'expenses'", RadioButton.class);
    target.receive = Utils.findRequiredViewAsType(source, R.id.receive, "field 'receive'", Button.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
  }
}
