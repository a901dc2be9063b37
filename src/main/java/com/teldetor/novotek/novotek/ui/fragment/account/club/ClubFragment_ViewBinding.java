/*
 * Finds the required WebView in ClubFragment's layout by id and assigns it to the fragment's
 * field; unbind leaves it in place.
 */
package com.teldetor.novotek.novotek.ui.fragment.account.club;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldetor.novotek.novotek.R;

public class ClubFragment_ViewBinding implements Unbinder {
  public ClubFragment_ViewBinding(ClubFragment target, View source) {
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
  }
}
