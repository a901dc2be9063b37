/*
 * Loads the three color resources used by RecyclerChargesAdapter into its package-visible fields,
 * and resets those fields to 0 on unbind.
 */
package com.teldetor.novotek.novotek.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.teldetor.novotek.novotek.R;

public class RecyclerChargesAdapter_ViewBinding implements Unbinder {
  private RecyclerChargesAdapter target;

  @Deprecated
  public RecyclerChargesAdapter_ViewBinding(RecyclerChargesAdapter target, View source) {
    this(target, source.getContext());
  }

  public RecyclerChargesAdapter_ViewBinding(RecyclerChargesAdapter target, Context context) {
    this.target = target;

    target.colorCyan = ContextCompat.getColor(context, R.color.colorCyan);
    target.colorTextGray = ContextCompat.getColor(context, R.color.colorGray);
    target.textColor = ContextCompat.getColor(context, R.color.textColorPrimary);
  }

  @Override
  public void unbind() {
    // The target reference is cleared on the first call, so a second unbind throws
    // IllegalStateException. The color fields go back to 0.
    RecyclerChargesAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorCyan = 0;
    target.colorTextGray = 0;
    target.textColor = 0;
  }
}
