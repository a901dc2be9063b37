/*
 * Wires NotificationMessageFragment to its inflated layout. The constructor finds each required
 * view by id, casts it and stores it in the fragment's package-visible fields, attaches listeners
 * that forward to the fragment, and reads colors and drawables from resources. Selections on the
 * feedback spinner go to spinnerItemSelected and checkbox changes go to onCheckedCheckBox. The
 * five slot buttons and the send button all share onClick, which tells them apart by view id. The
 * fragment binds again in onActivityResult against the same root view, so this constructor can run
 * more than once per view, each time replacing fields and listeners.
 */
package com.teldetor.novotek.novotek.ui.fragment.notification;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.customView.MaskedEdit.MaskedEditText;

public class NotificationMessageFragment_ViewBinding implements Unbinder
{

    /**
     * A missing id or a view of the wrong type throws from the lookup, and the quoted string names
     * the field in the message. Fields assigned before that point keep their values.
     */
    public NotificationMessageFragment_ViewBinding (final NotificationMessageFragment target, View source)
    {
        target.text_theme = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notification_message_text_theme, "field 'text_theme'", TextView.class);
        target.text_feedback = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notification_message_text_feedback, "field 'text_feedback'", TextView.class);
        target.text_add_file = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notification_message_text_add_file, "field 'text_add_file'", TextView.class);
        target.text_max_size = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notification_message_text_max_files_size, "field 'text_max_size'", TextView.class);
        // spinner_theme gets no listener. Only its selected position is read when the question is
        // sent.
        target.spinner_theme = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notification_message_spinner_theme, "field 'spinner_theme'", Spinner.class);

        View view;
        // The description names both the field and the handler, so a failed lookup points at
        // either.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.notification_message_spinner_feedback, "field 'spinner_feedback' and method 'spinnerItemSelected'");
        target.spinner_feedback = butterknife.internal.Utils.castView(view, R.id.notification_message_spinner_feedback, "field 'spinner_feedback'", Spinner.class);
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            // onItemSelected also fires for a selection set in code, so setSelection(2) in the
            // fragment reaches spinnerItemSelected once the spinner reports it.
            @Override
            public void onItemSelected (AdapterView<?> parent, View itemView, int position, long id)
            {
                // castParam casts parent to Spinner and fails with a descriptive message if it is
                // anything else.
                target.spinnerItemSelected(butterknife.internal.Utils.castParam(parent, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), position);
            }

            // Left empty, so the contact field stays as the last selected position configured it.
            @Override
            public void onNothingSelected (AdapterView<?> parent)
            {
            }
        });

        // These plain fields get no listeners. Their text is read on send, and
        // showAlertActionState changes how they look.
        target.edittext_region = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notification_message_edittext_region, "field 'edittext_region'", EditText.class);
        target.edittext_contact = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notification_message_edittext_contact, "field 'edittext_contact'", MaskedEditText.class);
        target.edittext_question = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notification_message_edittext_question, "field 'edittext_question'", EditText.class);
        target.edittext_replayCommunication = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notification_message_edittext_replayCommunication, "field 'edittext_replayCommunication'", EditText.class);

        // Each check change toggles the reply field's visibility through onCheckedCheckBox.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.notification_message_checkBox_isReplay, "field 'checkBox_isReplay' and method 'onCheckedCheckBox'");
        target.checkBox_isReplay = butterknife.internal.Utils.castView(view, R.id.notification_message_checkBox_isReplay, "field 'checkBox_isReplay'", CheckBox.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged (CompoundButton button, boolean isChecked)
            {
                target.onCheckedCheckBox(isChecked);
            }
        });

        // All five slot ImageViews route to the same onClick, and the fragment switches on
        // v.getId() to find which slot was tapped.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.notification_message_button_file_1, "field 'button_file_1' and method 'onClick'");
        target.button_file_1 = butterknife.internal.Utils.castView(view, R.id.notification_message_button_file_1, "field 'button_file_1'", ImageView.class);
        // The debouncing listener drops a second tap that arrives before it re-enables, so one
        // fast double tap opens the picker once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick (View v)
            {
                target.onClick(v);
            }
        });

        view = butterknife.internal.Utils.findRequiredView(source, R.id.notification_message_button_file_2, "field 'button_file_2' and method 'onClick'");
        target.button_file_2 = butterknife.internal.Utils.castView(view, R.id.notification_message_button_file_2, "field 'button_file_2'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick (View v)
            {
                target.onClick(v);
            }
        });

        view = butterknife.internal.Utils.findRequiredView(source, R.id.notification_message_button_file_3, "field 'button_file_3' and method 'onClick'");
        target.button_file_3 = butterknife.internal.Utils.castView(view, R.id.notification_message_button_file_3, "field 'button_file_3'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick (View v)
            {
                target.onClick(v);
            }
        });

        view = butterknife.internal.Utils.findRequiredView(source, R.id.notification_message_button_file_4, "field 'button_file_4' and method 'onClick'");
        target.button_file_4 = butterknife.internal.Utils.castView(view, R.id.notification_message_button_file_4, "field 'button_file_4'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick (View v)
            {
                target.onClick(v);
            }
        });

        view = butterknife.internal.Utils.findRequiredView(source, R.id.notification_message_button_file_5, "field 'button_file_5' and method 'onClick'");
        target.button_file_5 = butterknife.internal.Utils.castView(view, R.id.notification_message_button_file_5, "field 'button_file_5'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick (View v)
            {
                target.onClick(v);
            }
        });

        // The overlays get no listener here. The fragment only shows or hides them.
        target.button_overlay_file_1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notification_message_button_overlay_file_1, "field 'button_overlay_file_1'", ImageView.class);
        target.button_overlay_file_2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notification_message_button_overlay_file_2, "field 'button_overlay_file_2'", ImageView.class);
        target.button_overlay_file_3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notification_message_button_overlay_file_3, "field 'button_overlay_file_3'", ImageView.class);
        target.button_overlay_file_4 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notification_message_button_overlay_file_4, "field 'button_overlay_file_4'", ImageView.class);
        target.button_overlay_file_5 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notification_message_button_overlay_file_5, "field 'button_overlay_file_5'", ImageView.class);

        // The send button shares onClick with the slots, and its id selects the branch that builds
        // and submits the Question.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.notification_message_button_send, "field 'button_send' and method 'onClick'");
        target.button_send = butterknife.internal.Utils.castView(view, R.id.notification_message_button_send, "field 'button_send'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick (View v)
            {
                target.onClick(v);
            }
        });

        // Colors and drawables are read once here from the source view's context and stored on the
        // fragment.
        Context context = source.getContext();
        target.color_darkBlue = ContextCompat.getColor(context, R.color.appColorDarkBlue);
        target.color_toolbarTitle = ContextCompat.getColor(context, R.color.appColorToolbarTitle);
        target.color_error = ContextCompat.getColor(context, R.color.appColorError);
        target.color_turquoise = ContextCompat.getColor(context, R.color.appColorTurquoise);
        // showAlertActionState swaps between these two border drawables.
        target.shape_border = ContextCompat.getDrawable(context, R.drawable.shape_border_style_b);
        target.shape_border_error = ContextCompat.getDrawable(context, R.drawable.shape_border_style_b_error);
    }

    /**
     * Empty, so nothing bound in the constructor is released here.
     */
    @Override
    public void unbind ()
    {
    }
}
