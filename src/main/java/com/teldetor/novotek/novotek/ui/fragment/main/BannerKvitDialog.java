/*
 * Shows a banner as HTML in a full-screen popup below the toolbar and reports agree or disagree
 * through BannerKvitListener. Like the agreement popup, it is shown from its constructor and
 * reports onDisagree from a dismiss hook. Here, though, the HTML is loaded as given, with no theme
 * colors, and the disagree control is underlined. Both buttons clear the hook before dismissing,
 * so each answer is reported once.
 */
package com.teldetor.novotek.novotek.ui.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

public class BannerKvitDialog implements BaseView {

  public interface BannerKvitListener {
    void onAgree();
    void onDisagree();
  }


  View buttonAgree;
  View buttonDisagree;

  private Activity activity;
  private PopupWindow popupWindow;
  private WebView webView;
  private String bannerText;
  private BannerKvitListener listener;

  public BannerKvitDialog(Activity activity, String bannerText) {
    this.activity = activity;
    this.bannerText = bannerText;
    show();
  }

  public static BannerKvitDialog create(Activity activity, String bannerText) {
    return new BannerKvitDialog(activity, bannerText);
  }

  /**
   * bannerText is rendered as HTML exactly as it stands, with no wrapping or background color
   * applied.
   */
  private void loadBanner() {
    webView.loadDataWithBaseURL("any", bannerText, "text/html", "UTF-8", null);
  }

  @Override
  public void showProgress() {
    if (listener != null) listener.onDisagree();
  }

  public void setListener(BannerKvitListener listener) {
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
    // Dismissing here runs the hook set in show, which reports onDisagree.
    popupWindow.dismiss();
  }


  public void show() {
    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View layout = inflater.inflate(R.layout.dialog_banner_kvit, null);
    popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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

    // The disagree control is read as a TextView, and OR-ing in the underline flag keeps its
    // existing paint flags.
    TextView Button_BOKMRK = layout.findViewById(R.id.agreement_button_disagree);
    Button_BOKMRK.setPaintFlags(Button_BOKMRK.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    loadBanner();
  }

  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.agreement_button_agree:
        if (listener != null) listener.onAgree();
        // Cleared before dismiss so onAgree is not followed by onDisagree from the hook.
        popupWindow.setOnDismissListener(null);
        popupWindow.dismiss();
        break;
      case R.id.agreement_button_disagree:
        // The hook is removed before dismiss and showProgress is called afterwards, so onDisagree
        // is reported once, after the popup has closed.
        popupWindow.setOnDismissListener(null);
        popupWindow.dismiss();
        showProgress();
        break;
    }
  }
}
