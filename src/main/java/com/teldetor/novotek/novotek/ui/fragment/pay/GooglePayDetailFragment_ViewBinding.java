/*
 * Binds GooglePayDetailFragment's webView field to the R.id.pay_web_view view of the inflated
 * layout. The lookup throws if that view is missing or is not an AdvancedWebView, and unbind
 * leaves the field set.
 */
package com.teldetor.novotek.novotek.ui.fragment.pay;

import android.view.View;

import butterknife.Unbinder;

import com.teldetor.novotek.novotek.R;

import im.delight.android.webview.AdvancedWebView;

public class GooglePayDetailFragment_ViewBinding implements Unbinder {

    public GooglePayDetailFragment_ViewBinding(GooglePayDetailFragment target, View source) {
        target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pay_web_view, "field 'webView'",
                AdvancedWebView.class);
    }

    @Override
    public void unbind() {
    }
}
