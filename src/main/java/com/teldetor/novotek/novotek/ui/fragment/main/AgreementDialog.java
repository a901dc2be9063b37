/*
 * Shows agreement text in a full-screen popup below the toolbar and reports the user's answer
 * through AgreementListener. The constructor calls show, which inflates and binds the layout,
 * installs a dismiss hook, shows the popup and then loads the themed text into the WebView. The
 * agree button reports onAgree and removes the hook before closing, while the disagree button and
 * the hook both go through showProgress, which reports onDisagree.
 */
package com.teldetor.novotek.novotek.ui.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;
import com.teldetor.novotek.novotek.utils.ThemeUtils;

public class AgreementDialog implements BaseView {

  public interface AgreementListener {
    void onAgree();
    void onDisagree();
  }

  Button buttonAgree;
  Button buttonDisagree;

  private Activity activity;
  private PopupWindow popupWindow;
  private WebView webView;
  private String agreementText;
  private AgreementListener listener;

  public AgreementDialog(Activity activity, String agreementText) {
    this.activity = activity;
    this.agreementText = agreementText;
    show();
  }

  public static AgreementDialog create(Activity activity, String agreementText) {
    return new AgreementDialog(activity, agreementText);
  }

  /**
   * Paints the WebView with the theme's window background and wraps the text in HTML through
   * ThemeUtils so the page matches the app. webView must already be set, which show does before
   * calling this.
   */
  private void loadText() {
    int backgroundColor = ThemeUtils.resolveThemeAttribute(activity, android.R.attr.windowBackground);
    webView.setBackgroundColor(backgroundColor);

    String data = ThemeUtils.wrapInHtml(activity, agreementText);
    webView.loadDataWithBaseURL("any", data, "text/html", "UTF-8", null);
  }

  @Override
  public void showProgress() {
    if (listener != null) listener.onDisagree();
  }

  public void setListener(AgreementListener listener) {
    this.listener = listener;
  }

  @Override
  public void showError(String error) {
    Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showMessage(String message) {
    showError(message);
  }

  @Override
  public void hideProgress() {
    // Dismissing fires the hook set in show, so unless the agree path has already removed it, this
    // call also reports onDisagree.
    popupWindow.dismiss();
  }

  public void show() {
    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View layout = inflater.inflate(R.layout.dialog_agreement, null);
    popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // Every dismissal other than agreeing reaches showProgress, which reports onDisagree.
    popupWindow.setOnDismissListener(() -> showProgress());

    //Binding Butterknife
    ButterKnife.bind(this, layout);

    // Toolbar the popup is anchored to
    Toolbar bar = activity.findViewById(R.id.toolbar);

    //find webview
    webView = layout.findViewById(R.id.webview);

    int x = 0;
    int y = 0;
    popupWindow.showAsDropDown(bar, x, y);
    popupWindow.setTouchable(true);
    popupWindow.setFocusable(true);

    popupWindow.update();

    // Runs after the popup is shown and after webView has been found in the layout.
    loadText();
  }

  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.agreement_button_agree:
        if (listener != null) listener.onAgree();
        // Removed before dismiss so the dismiss hook does not follow onAgree with onDisagree.
        popupWindow.setOnDismissListener(null);
        popupWindow.dismiss();
        break;
      case R.id.agreement_button_disagree:
        // Only reports onDisagree; this path does not close the popup itself.
        showProgress();
        break;
    }
  }
}
