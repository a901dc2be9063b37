/*
 * Fills NotificationHolder's image, name, date and checkbox fields from the row by resource id,
 * checking each view's type. A missing or wrongly typed view makes the constructor throw, with the
 * quoted field name in the message.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class NotificationHolder_ViewBinding implements Unbinder {
    public NotificationHolder_ViewBinding(NotificationHolder target, View source) {
        target.image = Utils.findRequiredViewAsType(source, R.id.item_notification_image, "field 'image'", ImageView.class);
        target.text_name = Utils.findRequiredViewAsType(source, R.id.item_notification_text_name, "field 'text_name'", TextView.class);
        target.text_date = Utils.findRequiredViewAsType(source, R.id.item_notification_text_date, "field 'text_date'", TextView.class);
        target.checkBox_select = Utils.findRequiredViewAsType(source, R.id.item_notification_select, "field 'checkBox_select'", CheckBox.class);
    }

    @Override
    public void unbind() {
    }
}
