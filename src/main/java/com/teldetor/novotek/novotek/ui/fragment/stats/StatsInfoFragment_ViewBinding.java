/*
 * ButterKnife binding for StatsInfoFragment; its constructor finds the close button and the
 * WebView by id and throws if either is missing or has another type.
 */
package com.teldetor.novotek.novotek.ui.fragment.stats;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class StatsInfoFragment_ViewBinding implements Unbinder {
  public StatsInfoFragment_ViewBinding(StatsInfoFragment target, View source) {

    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", Button.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
  }
}
