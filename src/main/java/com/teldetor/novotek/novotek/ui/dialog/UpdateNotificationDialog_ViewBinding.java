/*
 * Wires an UpdateNotificationDialog to its inflated layout: looks up each required view by id,
 * stores it in the dialog's matching field, attaches click handlers to the three buttons and reads
 * three colors from the view's context. All of it runs in the constructor, so the fields are set
 * once the binding is built.
 */
package com.teldetor.novotek.novotek.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class UpdateNotificationDialog_ViewBinding implements Unbinder {
    public UpdateNotificationDialog_ViewBinding(UpdateNotificationDialog target, View view) {
        // findRequiredView throws with the given field and method names in its message when the id
        // is missing, so a layout without this button fails at bind time.
        View updateView = Utils.findRequiredView(view, R.id.update_button_update, "field 'button_update' and method 'onUpdateClick'");
        target.button_update = Utils.castView(updateView, R.id.update_button_update, "field 'button_update'", Button.class);
        // DebouncingOnClickListener ignores further clicks until a posted reset runs, so a quick
        // double tap does not open the store or finish twice.
        updateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onUpdateClick();
            }
        });

        View continueView = Utils.findRequiredView(view, R.id.update_button_continue, "field 'button_continue' and method 'onContinueClick'");
        target.button_continue = Utils.castView(continueView, R.id.update_button_continue, "field 'button_continue'", Button.class);
        continueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onContinueClick();
            }
        });

        View closeView = Utils.findRequiredView(view, R.id.update_button_close, "field 'button_close' and method 'onCloseClick'");
        target.button_close = Utils.castView(closeView, R.id.update_button_close, "field 'button_close'", Button.class);
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onCloseClick();
            }
        });

        target.text_title = Utils.findRequiredViewAsType(view, R.id.update_text_title, "field 'text_title'", TextView.class);

        target.text_notification = Utils.findRequiredViewAsType(view, R.id.update_text_notification, "field 'text_notification'", HtmlTextView.class);

        // Colors come from the layout's context, so they follow that context's theme and
        // configuration.
        Context context = view.getContext();
        target.color_yellow = ContextCompat.getColor(context, R.color.appColorYellow);
        target.color_red = ContextCompat.getColor(context, R.color.appColorRed);
        target.color_black = ContextCompat.getColor(context, R.color.appColorBlackLight);
    }

    @Override
    public void unbind() {
        // Nothing to release: the views go with the host's view
    }
}
