/*
 * Lists the user's notifications in a swipe-to-refresh list and manages a selection mode for
 * marking several as read or deleting them. onCreate injects and attaches the list presenter, then
 * builds the adapter with open, long-press and data listeners. onCreateView binds the views and
 * asks the presenter for the list, which arrives in showAlertHeader. Tapping an item opens the
 * detail screen on the back stack, and a long press asks to delete that one notification. The
 * selection buttons open the confirmation dialog with the adapter's selected items and this
 * screen's list presenter, so the dialog can hand the refreshed list back to it.
 */
package com.teldetor.novotek.novotek.ui.fragment.notification;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.listener.ItemLongClickListener;
import com.teldetor.novotek.novotek.listener.LoadListener;
import com.teldetor.novotek.novotek.listener.ReloadListener;
import com.teldetor.novotek.novotek.presenter.notification.DeleteNotificationPresenter;
import com.teldetor.novotek.novotek.presenter.notification.NotificationListPresenter;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.mvp.model.Notification;
import com.teldetor.novotek.novotek.ui.adapter.NotificationAdapter;
import com.teldetor.novotek.novotek.ui.fragment.main.MainFragment;
import com.teldetor.novotek.novotek.ui.mvp.alerts.AlertHeaderView;

import java.util.List;

public class NotificationMainFragment extends BaseFragment implements AlertHeaderView, ReloadListener, CheckedListener {

    /**
     * These view fields are assigned by ButterKnife from the fragment layout and must stay
     * non-private.
     */
    Button button_new_message;
    Button button_select_all;
    Button button_delete;
    Button button_as_read;
    RecyclerView recycler_notification;
    SwipeRefreshLayout swipeContainer_recycler;

    NotificationListPresenter listPresenter;
    DeleteNotificationPresenter confirmationPresenter;

    Activity activity;
    private NotificationAdapter adapter = null;
    /**
     * Set by showAlertHeader and null before the first load. The item listeners index it by
     * adapter position, so it must hold the same items in the same order as the adapter.
     */
    private List<Notification> notifications;

    private ItemLongClickListener deleteClickListener = new ItemLongClickListener() {

        @Override
        public void onItemLongClick(View view, int position) {
            // A long press opens the delete confirmation for just the pressed notification.
            NotificationConfirmationDialog.create(activity, confirmationPresenter, listPresenter, null, NotificationAction.DELETE_NOTIFICATION, notifications.get(position));
        }
    };

    private ItemClickListener openClickListener = new ItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            // The position is looked up in the most recently loaded list.
            Notification notification = notifications.get(position);
            if (notification == null) {
                return;
            }
            // When the isAuthorized check fails, the item stays closed and the no-connection error
            // is shown.
            if (!isAuthorized(activity)) {
                showError("Нет соединения с сетью");
                return;
            }
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // Direction 0 makes the detail fragment's onCreateAnimation return null, so the fade
            // transition set below is used. The back stack entry lets Back return to this list.
            ft.replace(R.id.main_content_frame, NotificationDetailFragment.newInstance(notification, 0), "tag_notification_detail_fragment");
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.addToBackStack((String) null);
            ft.commit();
        }
    };

    /**
     * The adapter reports a list, and the read and delete buttons are enabled only when that list
     * is non-empty.
     */
    private LoadListener<Notification> dataListener = alerts -> setSelectionButtonsEnabled(!alerts.isEmpty());

    private void setupViews() {
        showHomeButton();
        setToolbarTitle(activity, "Оповещения");

        // A pull to refresh calls loadList(true); the first load and a reconnect call
        // loadList(false).
        swipeContainer_recycler.setOnRefreshListener(() -> listPresenter.loadList(true));

        swipeContainer_recycler.setColorSchemeResources(R.color.refresh_progress_1,
                R.color.refresh_progress_2,
                R.color.refresh_progress_3,
                R.color.refresh_progress_4);
    }

    private void setSelectionButtonsEnabled(boolean enabled) {
        // Disabled buttons are also dimmed to half opacity. For example, with enabled false, both
        // buttons get alpha 0.5.
        float alpha = enabled ? 1.0f : 0.5f;

        button_as_read.setEnabled(enabled);
        button_as_read.setAlpha(alpha);

        button_delete.setEnabled(enabled);
        button_delete.setAlpha(alpha);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View rootView = inflater.inflate(R.layout.fragment_notification_main, container, false);
        ButterKnife.bind(this, rootView);
        setupViews();
        // The load is requested after the views are bound, so the answer in showAlertHeader has
        // views to fill.
        listPresenter.loadList(false);
        return rootView;
    }

    // The activity's menu has no menu_select item; this screen brings its own, hidden until prepared
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_select, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.menu_select).setVisible(true);
    }

    @Override
    public void setChecked(final boolean isChecked) {
        // A true value reloads the list; a false value shows the no-connection error.
        if (isChecked) {
            listPresenter.loadList(false);
        } else {
            showError("Нет соединения с сетью");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_select) {
            // toggleSelectionMode returns the new mode. Entering selection mode swaps the
            // new-message button for the select-all, read and delete buttons, and leaving swaps
            // them back. Either way, the action buttons start disabled until the adapter reports a
            // selection.
            boolean selectionMode = adapter.toggleSelectionMode();
            button_new_message.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
            button_select_all.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            button_as_read.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            button_delete.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            setSelectionButtonsEnabled(false);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void hideAlertHeader() {
        // Only stops the refresh spinner; the list on screen is left as it is.
        swipeContainer_recycler.setRefreshing(false);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        activity = getActivity();
        getComponent().inject(this);
        listPresenter.attachView(this);
        // The adapter is created before any view exists and holds all three listeners. Its
        // selection state therefore survives a rebuild of the fragment's view.
        adapter = new NotificationAdapter(activity, openClickListener, deleteClickListener, dataListener);
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showAlertHeader(final List<Notification> alerts) {
        // Every load resets the action buttons, hands the list to the adapter and wraps it in new
        // alpha and scale animation adapters. It also stops the spinner and cancels all of this
        // app's status bar notifications.
        setSelectionButtonsEnabled(false);
        notifications = alerts;
        adapter.setItems(notifications);
        ScaleInAnimationAdapter recyclerWrapper = new ScaleInAnimationAdapter(new AlphaInAnimationAdapter(adapter));
        recycler_notification.setHasFixedSize(true);
        recycler_notification.setLayoutManager(new LinearLayoutManager(activity));
        recycler_notification.setAdapter(recyclerWrapper);
        swipeContainer_recycler.setRefreshing(false);
        NotificationManager mNotificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();
        recycler_notification.removeAllViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listPresenter.detachView();
    }

    public void onAsReadClick(final View view) {
        // Marks the adapter's currently selected notifications as read after confirmation.
        NotificationConfirmationDialog.create(activity, confirmationPresenter, listPresenter, null, NotificationAction.MARK_AS_READ, adapter.getSelectedItems());
    }

    public void onDeleteClick(final View view) {
        // Deletes the adapter's currently selected notifications after confirmation.
        NotificationConfirmationDialog.create(activity, confirmationPresenter, listPresenter, null, NotificationAction.DELETE_MULTIPLY_NOTIFICATION, adapter.getSelectedItems());
    }

    public void onNewMessageClick(final View view) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Opens the new-message screen with a fade and a back stack entry, so Back returns to this
        // list.
        ft.replace(R.id.main_content_frame, new NotificationMessageFragment(), "tag_notification_message_fragment");
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.addToBackStack((String) null);
        ft.commit();
    }

    public void onSelectAllClick(View view) {
        adapter.selectAll();
        // The buttons are enabled only when selecting all actually selected something; with an
        // empty list, they stay disabled.
        setSelectionButtonsEnabled(!adapter.getSelectedItems().isEmpty());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The connectivity listener is registered only while the fragment is resumed and cleared
        // in onPause.
        NovatekApplication.setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        NovatekApplication.setConnectivityListener(null);
        super.onPause();
    }

    @Override
    public void onReload() {
        // A reload replaces this screen with the main screen and adds no back stack entry.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.main_content_frame, new MainFragment(), "tag_main_fragment");
        ft.commit();
    }
}
