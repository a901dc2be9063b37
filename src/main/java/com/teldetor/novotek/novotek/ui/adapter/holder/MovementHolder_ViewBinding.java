/*
 * Assigns MovementHolder's public view fields from one movement item layout, in the form
 * ButterKnife.bind looks up by the holder's class name. The constructor fills each of the 21
 * fields from source by resource id and checks each view's type. Field names do not always match
 * their ids: for example, text_date is filled from item_movement_text_name. Each money_ field has
 * its own id next to the matching quantity field.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class MovementHolder_ViewBinding implements Unbinder {
    /**
     * Each typed lookup throws if its id is missing from source or the view has another class, and
     * the quoted field description appears in the error message. The layout must therefore contain
     * all 21 views.
     */
    public MovementHolder_ViewBinding(MovementHolder target, View source) {
        target.text_date = Utils.findRequiredViewAsType(source, R.id.item_movement_text_name, "field 'text_date'", TextView.class);
        target.text_loss = Utils.findRequiredViewAsType(source, R.id.item_movement_text_loss, "field 'text_loss'", TextView.class);
        target.text_account = Utils.findRequiredViewAsType(source, R.id.item_movement_text_account, "field 'text_account'", TextView.class);
        // container_detail and background are looked up as CardView and RelativeLayout rather than
        // TextView. If those layout tags change, the types here must change to match.
        target.container_detail = Utils.findRequiredViewAsType(source, R.id.item_movement_container_detail, "field 'container_detail'", CardView.class);
        target.background = Utils.findRequiredViewAsType(source, R.id.item_movement_background, "field 'background'", RelativeLayout.class);
        target.text_debt = Utils.findRequiredViewAsType(source, R.id.item_movement_text_debt, "field 'text_debt'", TextView.class);
        target.text_credit = Utils.findRequiredViewAsType(source, R.id.item_movement_text_credit, "field 'text_credit'", TextView.class);
        target.text_norm = Utils.findRequiredViewAsType(source, R.id.item_movement_text_norm, "field 'text_norm'", TextView.class);
        target.text_pnn = Utils.findRequiredViewAsType(source, R.id.item_movement_text_pnn, "field 'text_pnn'", TextView.class);
        target.text_counter = Utils.findRequiredViewAsType(source, R.id.item_movement_text_counter, "field 'text_counter'", TextView.class);
        target.text_correction = Utils.findRequiredViewAsType(source, R.id.item_movement_text_correction, "field 'text_correction'", TextView.class);
        target.text_payment = Utils.findRequiredViewAsType(source, R.id.item_movement_text_payment, "field 'text_payment'", TextView.class);
        target.text_addition_pnn = Utils.findRequiredViewAsType(source, R.id.item_movement_text_addition_pnn, "field 'text_addition_pnn'", TextView.class);
        target.text_money_debt = Utils.findRequiredViewAsType(source, R.id.item_movement_text_money_debt, "field 'text_money_debt'", TextView.class);
        target.text_money_credit = Utils.findRequiredViewAsType(source, R.id.item_movement_text_money_credit, "field 'text_money_credit'", TextView.class);
        target.text_money_norm = Utils.findRequiredViewAsType(source, R.id.item_movement_text_money_norm, "field 'text_money_norm'", TextView.class);
        target.text_money_pnn = Utils.findRequiredViewAsType(source, R.id.item_movement_text_money_pnn, "field 'text_money_pnn'", TextView.class);
        target.text_money_counter = Utils.findRequiredViewAsType(source, R.id.item_movement_text_money_counter, "field 'text_money_counter'", TextView.class);
        target.text_money_correction = Utils.findRequiredViewAsType(source, R.id.item_movement_text_money_correction, "field 'text_money_correction'", TextView.class);
        target.text_money_payment = Utils.findRequiredViewAsType(source, R.id.item_movement_text_money_payment, "field 'text_money_payment'", TextView.class);
        // view_line uses findRequiredView, which does no type check, so any View with this id is
        // accepted.
        target.view_line = Utils.findRequiredView(source, R.id.item_movement_line, "field 'view_line'");
    }

    @Override
    public void unbind() {
    }
}
