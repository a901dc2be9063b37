/*
 * Connects the receipt-detail layout to PaymentReceiptDetailFragment. The PDF view and three image
 * buttons are looked up by id and stored on the fragment. Each button's taps go to its own
 * handler: print to onClickPrint, save to onClickSave and send to onClickEmail. It also resolves
 * two colours from the layout's context into the fragment's int fields. ButterKnife.bind in
 * onCreateView creates the binding before initViews reads button_print.
 */
package com.teldetor.novotek.novotek.ui.fragment.payment.receipt;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.teldetor.novotek.novotek.R;

public class PaymentReceiptDetailFragment_ViewBinding implements Unbinder {

    public PaymentReceiptDetailFragment_ViewBinding(final PaymentReceiptDetailFragment target, View source) {
        // Throws if the layout lacks this id or the view is not a PDFView; the quoted text names
        // the field in that error.
        target.view_pdf = Utils.findRequiredViewAsType(source, R.id.receipt_detail_pdfView, "field 'view_pdf'", PDFView.class);

        View view;
        // The lookup and the cast are separate steps because the same view is both stored in the
        // field and given the click listener.
        view = Utils.findRequiredView(source, R.id.receipt_detail_button_print, "field 'button_print' and method 'onClickPrint'");
        target.button_print = Utils.castView(view, R.id.receipt_detail_button_print, "field 'button_print'", ImageView.class);
        // Debouncing drops repeated taps that arrive before the first is handled, so one double
        // tap does not start two print jobs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPrint(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.receipt_detail_button_save, "field 'button_save' and method 'onClickSave'");
        target.button_save = Utils.castView(view, R.id.receipt_detail_button_save, "field 'button_save'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSave(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.receipt_detail_button_send, "field 'button_send' and method 'onClickEmail'");
        target.button_send = Utils.castView(view, R.id.receipt_detail_button_send, "field 'button_send'", ImageView.class);
        // A second quick tap is likewise dropped here, so two share choosers are not opened.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEmail(v);
            }
        });

        Context context = source.getContext();
        // ContextCompat reads the colour through the context's theme on newer systems and falls
        // back to the plain Resources lookup on older ones.
        target.color_darkBlue = ContextCompat.getColor(context, R.color.appColorDarkBlue);
        target.color_toolbarTitle = ContextCompat.getColor(context, R.color.appColorToolbarTitle);
    }

    @Override
    public void unbind() {
    }
}
