/*
 * Fills PayDetailFragment's WebView and color fields from the inflated layout. The WebView comes
 * from R.id.pay_web_view, and the lookup throws if that view is missing or has the wrong type. The
 * four colors are resolved through the layout view's context. unbind clears nothing.
 */
package com.teldetor.novotek.novotek.ui.fragment.pay;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.teldetor.novotek.novotek.R;

import im.delight.android.webview.AdvancedWebView;

public class PayDetailFragment_ViewBinding implements Unbinder {

    public PayDetailFragment_ViewBinding(PayDetailFragment target, View source) {
        target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pay_web_view, "field 'webView'",
                AdvancedWebView.class);

        Context context = source.getContext();
        target.color_darkBlue = ContextCompat.getColor(context, R.color.appColorDarkBlue);
        target.color_toolbarTitle = ContextCompat.getColor(context, R.color.appColorToolbarTitle);
        target.color_error = ContextCompat.getColor(context, R.color.appColorError);
        target.color_turquoise = ContextCompat.getColor(context, R.color.appColorTurquoise);
    }

    @Override
    public void unbind() {
    }
}
