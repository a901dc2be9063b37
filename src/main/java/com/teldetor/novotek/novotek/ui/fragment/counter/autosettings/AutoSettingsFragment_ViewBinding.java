/*
 * Binds the auto settings fragment's views: the constructor looks up each view by its resource id
 * in the inflated layout and assigns it to the matching package-private field of the fragment.
 * Those fields are therefore set only once ButterKnife.bind has run in onCreateView.
 */
package com.teldetor.novotek.novotek.ui.fragment.counter.autosettings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class AutoSettingsFragment_ViewBinding implements Unbinder {

    /**
     * findRequiredViewAsType throws an exception naming the quoted field if an id is absent from
     * source or the view has another type, so the layout must contain all eleven ids.
     */
    public AutoSettingsFragment_ViewBinding(AutoSettingsFragment target, View source) {
        target.spinnerCounter = Utils.findRequiredViewAsType(source, R.id.spinnerCounter, "field 'spinnerCounter'", Spinner.class);
        target.dateFrom = Utils.findRequiredViewAsType(source, R.id.dateFrom, "field 'dateFrom'", TextView.class);
        target.dateTill = Utils.findRequiredViewAsType(source, R.id.dateTill, "field 'dateTill'", TextView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.withoutGas = Utils.findRequiredViewAsType(source, R.id.withoutGas, "field 'withoutGas'", RadioButton.class);
        target.transferGas = Utils.findRequiredViewAsType(source, R.id.transferGas, "field 'transferGas'", RadioButton.class);
        // Typed as ViewGroup, so any container layout works here; the fragment only toggles its
        // visibility.
        target.monthValueContainer = Utils.findRequiredViewAsType(source, R.id.monthValueContainer, "field 'monthValueContainer'", ViewGroup.class);
        target.fieldMonthValue = Utils.findRequiredViewAsType(source, R.id.fieldMonthValue, "field 'fieldMonthValue'", EditText.class);
        target.autoComplete = Utils.findRequiredViewAsType(source, R.id.autoComplete, "field 'autoComplete'", CheckBox.class);
        target.saveButton = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'saveButton'", Button.class);
        target.infoText = Utils.findRequiredViewAsType(source, R.id.infoText, "field 'infoText'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
