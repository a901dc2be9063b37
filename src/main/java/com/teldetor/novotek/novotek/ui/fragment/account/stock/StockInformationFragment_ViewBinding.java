/*
 * Binds StockInformationFragment's web view: the constructor finds the view with id stock_web_view
 * in the given root, casts it to AdvancedWebView and stores it in the fragment's webView field.
 */
package com.teldetor.novotek.novotek.ui.fragment.account.stock;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

import im.delight.android.webview.AdvancedWebView;

public class StockInformationFragment_ViewBinding implements Unbinder {

    public StockInformationFragment_ViewBinding(StockInformationFragment fragment, View view) {
        fragment.webView = Utils.findRequiredViewAsType(view, R.id.stock_web_view, "field 'webView'", AdvancedWebView.class);
    }

    @Override
    public void unbind() {
    }
}
