/*
 * ButterKnife binding for SettingsFragment: its constructor, run by ButterKnife.bind, fills the
 * fragment's package-private view fields by id and reads three colors from the inflated view's
 * context.
 */
package com.teldetor.novotek.novotek.ui.fragment.settings;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {

    // findRequiredViewAsType throws an error naming the quoted field if an id is missing from the
    // layout or the view has another type, so the layout must hold all eight views.
    target.themeSettings = Utils.findRequiredViewAsType(source, R.id.themeSettings, "field 'themeSettings'", LinearLayout.class);
    target.themeText = Utils.findRequiredViewAsType(source, R.id.themeText, "field 'themeText'", TextView.class);
    target.themeExpandImage = Utils.findRequiredViewAsType(source, R.id.themeExpandImage, "field 'themeExpandImage'", ImageView.class);
    target.themeContainer = Utils.findRequiredViewAsType(source, R.id.themeContainer, "field 'themeContainer'", LinearLayout.class);
    target.themeRadioGroup = Utils.findRequiredViewAsType(source, R.id.themeRadioGroup, "field 'themeRadioGroup'", RadioGroup.class);
    target.themeSystem = Utils.findRequiredViewAsType(source, R.id.themeSystem, "field 'themeSystem'", RadioButton.class);
    target.themeLight = Utils.findRequiredViewAsType(source, R.id.themeLight, "field 'themeLight'", RadioButton.class);
    target.themeDark = Utils.findRequiredViewAsType(source, R.id.themeDark, "field 'themeDark'", RadioButton.class);

    // Colors are read through the view's context, so they follow that context's resources,
    // including night-mode variants; windowBackgroundColor is set in onCreate instead of here.
    Context context = source.getContext();
    target.colorCyan = ContextCompat.getColor(context, R.color.colorCyan);
    target.textColorReverse = ContextCompat.getColor(context, R.color.textColorPrimaryReverse);
    target.textColorClickable = ContextCompat.getColor(context, R.color.clickableTextColor);
  }

  @Override
  public void unbind() {
  }
}
