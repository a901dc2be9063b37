/*
 * Wires CreateRequestFragment to its inflated layout: the type spinner, the calendar, the two slot
 * checkboxes, the two description texts and the send button are each looked up by id and cast to
 * their declared type. The lookups are required, so a missing id fails at bind time. All fields
 * that setupViews and onClick read are set before onCreateView calls them.
 */
package com.teldetor.novotek.novotek.ui.fragment.communications;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class CreateRequestFragment_ViewBinding implements Unbinder {
    public CreateRequestFragment_ViewBinding(final CreateRequestFragment target, View source) {
        target.spinner_type = Utils.findRequiredViewAsType(source, R.id.request_spinner_type, "field 'spinner_type'", Spinner.class);
        target.create_request_date_calendar = Utils.findRequiredViewAsType(source, R.id.create_request_date_calendar, "field 'create_request_date_calendar'", MaterialCalendarView.class);
        target.time_selector_am = Utils.findRequiredViewAsType(source, R.id.time_selector_am, "field 'time_selector_am'", AppCompatCheckBox.class);
        target.time_selector_pm = Utils.findRequiredViewAsType(source, R.id.time_selector_pm, "field 'time_selector_pm'", AppCompatCheckBox.class);
        target.create_request_type_text_descr = Utils.findRequiredViewAsType(source, R.id.create_request_type_text_descr, "field 'create_request_type_text_descr'", TextView.class);
        target.create_request_date_text_descr = Utils.findRequiredViewAsType(source, R.id.create_request_date_text_descr, "field 'create_request_date_text_descr'", TextView.class);
        // Found as a plain View so that it can be cast into the field and also given a listener.
        // The debouncing listener forwards a click to onClick and ignores repeated clicks that
        // come in quick succession.
        View view = Utils.findRequiredView(source, R.id.create_request_button_send, "field 'create_request_button_send' and method 'onClick'");
        target.create_request_button_send = Utils.castView(view, R.id.create_request_button_send, "field 'create_request_button_send'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
