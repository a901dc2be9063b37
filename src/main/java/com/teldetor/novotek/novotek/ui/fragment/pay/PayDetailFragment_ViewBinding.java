package com.teldetor.novotek.novotek.ui.fragment.pay;

import android.content.Context;
import android.view.View;

import androidx.core.content.a;

import butterknife.Unbinder;

import com.teldetor.novotek.novotek.R;

import im.delight.android.webview.AdvancedWebView;

public class PayDetailFragment_ViewBinding implements Unbinder {

    /**
     * Binds the web view, then reads the four color fields from resources using the view's context
     * at bind time.
     */
    public PayDetailFragment_ViewBinding(PayDetailFragment target, View source) {
        target.webView = butterknife.b.c_2.b(source, R.id.pay_web_view, "field 'webView'",
                AdvancedWebView.class);

        Context context = source.getContext();
        target.color_darkBlue = a.a(context, R.color.appColorDarkBlue);
        target.color_toolbarTitle = a.a(context, R.color.appColorToolbarTitle);
        target.color_error = a.a(context, R.color.appColorError);
        target.color_turquoise = a.a(context, R.color.appColorTurquoise);
    }

}
