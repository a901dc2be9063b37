/*
 * Shows a full-screen popup under the toolbar that lists the given accounts and reports the one
 * picked through AccountSelectListener. The constructor calls show at once, so the popup is up
 * before a caller can set a listener; show inflates the layout, binds it with ButterKnife and
 * fills the list through showManagement. A row tap stores the account and calls showProgress,
 * which hands it to the listener and closes the popup, while the exit button goes to
 * onButtonCancelClick.
 */
package com.teldetor.novotek.novotek.ui.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.mvp.model.Management;
import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.ui.mvp.management.ManagementView;
import com.teldetor.novotek.novotek.ui.adapter.AccountListAdapter;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import java.util.List;

public class AccountListDialog implements ManagementView {

  public interface AccountSelectListener {
    void onAccountSelected(String selectedAccount);

    void onCancel();
  }

  RecyclerView account_list_recycler;
  SwipeRefreshLayout swipeContainer_recycler;
  Button button_add;

  private PopupWindow popupWindow;
  private Activity activity;
  private List<Management> accounts;
  private String selectedAccount;
  private AccountSelectListener listener;

  private ItemClickListener itemClickListener = new ItemClickListener() {
    @Override
    public void onItemClick(View v, int position) {
      // Indexes the list given to the constructor, which is the same list show passes to the
      // adapter, so positions line up. A null entry is skipped and the popup stays open.
      Management item = accounts.get(position);
      if (item == null) return;
      selectedAccount = item.getAccount();
      showProgress();
    }
  };

  public AccountListDialog(Activity activity, List<Management> accounts) {
    this.accounts = accounts;
    this.activity = activity;
    show();
  }

  public static AccountListDialog create(Activity activity, List<Management> accounts) {
    return new AccountListDialog(activity, accounts);
  }

  private void notifyCancel() {
    if (listener != null) listener.onCancel();
  }

  /**
   * Acts as the finishing step of a selection: the listener, if set, gets selectedAccount, then
   * the popup closes whether or not anyone was listening.
   */
  @Override
  public void showProgress() {
    if (listener != null) listener.onAccountSelected(selectedAccount);
    popupWindow.dismiss();
  }

  public void setListener(AccountSelectListener listener) {
    this.listener = listener;
  }

  @Override
  public void showManagement(List<Management> managementList, User user) {
    //Remove refresh circle
    swipeContainer_recycler.setRefreshing(false);
    // A null list and an empty list both end with the no-data toast and no adapter, so the popup
    // opens with an empty list.
    if (managementList == null) {
      showError("Нет данных");
      return;
    }
    if (managementList.isEmpty()) {
      showError("Нет данных");
      return;
    }
    // The account adapter is wrapped first in a fade-in and then in a scale-in animation adapter,
    // so rows fade and scale as they appear.
    RecyclerView.Adapter headerAdapter = new ScaleInAnimationAdapter(new AlphaInAnimationAdapter(new AccountListAdapter(activity, managementList, itemClickListener)));
    account_list_recycler.setLayoutManager(new LinearLayoutManager(activity));
    account_list_recycler.setAdapter(headerAdapter);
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
    // Closes the popup without telling the listener anything.
    popupWindow.dismiss();
  }

  @Override
  public void hideManagement() {
    //Remove refresh circle
    swipeContainer_recycler.setRefreshing(false);
  }

  public void show() {
    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View layout = inflater.inflate(R.layout.dialog_account_list, null);
    popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    //Binding Butterknife
    ButterKnife.bind(this, layout);

    // Runs during construction while listener is still null, so on that path nothing is reported.
    notifyCancel();

    // Toolbar the popup is anchored to
    Toolbar bar = activity.findViewById(R.id.toolbar);
    // Pull-to-refresh is switched off because the list comes only from the constructor;
    // showManagement still clears any spinner.
    swipeContainer_recycler.setEnabled(false);

    showManagement(accounts, null);

    int x = 0;
    int y = 0;
    // Anchored under the toolbar with no offset. Touchable and focusable are set after showing,
    // and the update call at the end applies them, together with the background and elevation, to
    // the window already on screen.
    popupWindow.showAsDropDown(bar, x, y);
    popupWindow.setTouchable(true);
    popupWindow.setFocusable(true);

    popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
    // setElevation exists only from API 21, hence the version check.
    if (Build.VERSION.SDK_INT >= 21) {
      popupWindow.setElevation(20.0f);
    }
    popupWindow.update();
  }

  /**
   * Closes the popup and tells the listener, which turns pull-to-refresh back on.
   */
  public void onButtonCancelClick() {
    notifyCancel();
    popupWindow.dismiss();
  }
}
