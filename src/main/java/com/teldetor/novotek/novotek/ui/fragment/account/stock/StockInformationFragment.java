/*
 * BaseFragment subclass whose only state is an AdvancedWebView field, filled in by its binding
 * class; it adds no behaviour of its own.
 */
package com.teldetor.novotek.novotek.ui.fragment.account.stock;

import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;

import im.delight.android.webview.AdvancedWebView;

public class StockInformationFragment extends BaseFragment {

    AdvancedWebView webView;

    public StockInformationFragment() {
        // Required empty public constructor
    }

}
