/*
 * Resolves the turquoise, white and dark blue color resources into RecyclerManagementAdapter's
 * fields with ContextCompat, and sets them to 0 on unbind.
 */
package com.teldetor.novotek.novotek.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.teldetor.novotek.novotek.R;

public class RecyclerManagementAdapter_ViewBinding implements Unbinder {
  private RecyclerManagementAdapter target;

  @Deprecated
  public RecyclerManagementAdapter_ViewBinding(RecyclerManagementAdapter target, View source) {
    this(target, source.getContext());
  }

  public RecyclerManagementAdapter_ViewBinding(RecyclerManagementAdapter target, Context context) {
    this.target = target;

    target.color_turquoise = ContextCompat.getColor(context, R.color.appColorTurquoise);
    target.color_white = ContextCompat.getColor(context, R.color.appColorWhite);
    target.color_darkBlue = ContextCompat.getColor(context, R.color.appColorDarkBlue);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields are zeroed, so a second unbind finds null and throws
    // IllegalStateException.
    RecyclerManagementAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.color_turquoise = 0;
    target.color_white = 0;
    target.color_darkBlue = 0;
  }
}
