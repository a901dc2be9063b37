/*
 * Shows one notification's date, name, read-state icon and body, and lets the user step to
 * neighboring notifications, delete the current one, or return to the list. The notification and
 * an animation direction arrive as fragment arguments. onCreate injects and attaches the detail
 * presenter before onCreateView reads the arguments and asks that presenter to load the body. The
 * presenter answers through the AlertDetailView callbacks: showAlert swaps in a new instance of
 * this fragment, showAlertCount adjusts the navigation buttons, showAlertError writes the error
 * into the web view, and showAlertEmpty replaces the screen with the notification list.
 */
package com.teldetor.novotek.novotek.ui.fragment.notification;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import anim.fragment.view.transition.DirectionalAnimation;
import anim.fragment.view.transition.EnterAnimation;
import anim.fragment.view.transition.ExitAnimation;

import butterknife.ButterKnife;
import butterknife.Optional;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.listener.ReloadListener;
import com.teldetor.novotek.novotek.presenter.notification.DeleteNotificationPresenter;
import com.teldetor.novotek.novotek.presenter.notification.NotificationDetailPresenter;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.utils.ThemeUtils;
import com.teldetor.novotek.novotek.mvp.model.Notification;
import com.teldetor.novotek.novotek.ui.mvp.alerts.AlertDetailView;

public class NotificationDetailFragment extends BaseFragment implements AlertDetailView, ReloadListener, CheckedListener {

    /**
     * These view fields are assigned by NotificationDetailFragment_ViewBinding and must stay
     * non-private.
     */
    ImageView image_notification;
    WebView web_content;
    TextView text_name;
    TextView text_date;
    Button button_previous;
    Button button_next;

    /**
     * Both presenters are filled by getComponent().inject in onCreate.
     */
    NotificationDetailPresenter detailPresenter;
    DeleteNotificationPresenter confirmationPresenter;

    Activity activity;
    /**
     * Stays null until onCreateView reads it from the arguments. The navigation buttons, the
     * delete menu item and setChecked all act on it.
     */
    private Notification notification = null;

    /**
     * Sets the toolbar title and home button, then configures the web view. JavaScript is enabled,
     * and the background is the theme's window background, so the view matches the screen before
     * any content loads.
     */
    private void setupWebView(){
        showHomeButton();
        setToolbarTitle(activity, "Оповещения");

        WebSettings webSettings = web_content.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // zoom controls on large, xlarge and undefined screen sizes
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE ||
            (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE ||
            (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_UNDEFINED) {
            webSettings.setBuiltInZoomControls(true);
            // Pinch zoom is enabled but the on-screen zoom buttons are hidden.
            webSettings.setDisplayZoomControls(false);
        }
        web_content.setBackgroundColor(ThemeUtils.resolveThemeAttribute(requireContext(), android.R.attr.windowBackground));
        web_content.setWebChromeClient(new WebChromeClient());
    }

    /**
     * The type argument is the animation direction later read by onCreateAnimation. The list
     * screen passes 0, and showAlert passes 3 or 4.
     */
    public static NotificationDetailFragment newInstance(Notification notification, int type) {

        NotificationDetailFragment fragment = new NotificationDetailFragment();

        Bundle args = new Bundle();
        args.putParcelable("bundle_object_notification", notification);
        args.putInt("bundle_fragment_animation_direction", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_notification_detail, container, false);
        ButterKnife.bind(this, rootView);

        setupWebView();

        Bundle bundle = getArguments();
        if (bundle!=null){
            notification = bundle.getParcelable("bundle_object_notification"); //получаем назад объект
            text_date.setText(notification.getDate());
            text_name.setText(notification.getName());
            // A flag of 1 shows the disabled envelope icon; any other value shows the enabled one.
            if (notification.isFlagChecked() == 1) {
                image_notification.setImageResource(R.drawable.ic_app_envelope_disable);
            } else {
                image_notification.setImageResource(R.drawable.ic_app_envelope_enable);
            }
            // The header fields are filled first; the body comes later through the presenter's
            // callbacks.
            detailPresenter.loadDetail(notification);
        }
        return rootView;
    }

    /**
     * Directions 1 to 4 each give a 500 ms directional animation. Entering fades alpha from 0.3 to
     * 1, and leaving fades from 1 to 0.3. Any other value, including the 0 passed from the list,
     * returns null, so the transaction's own transition applies. For example, showAlert(n, true)
     * creates an instance with direction 4.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        int type = getArguments().getInt("bundle_fragment_animation_direction");
        switch (type){
            case 3:
                if (enter) {
                    DirectionalAnimation anim_enter = EnterAnimation.create(3, enter, 500L);
                    anim_enter.setAlphaRange(0.3f, 1f);
                    return anim_enter;
                } else {
                    DirectionalAnimation anim_out = ExitAnimation.create(3, enter, 500L);
                    anim_out.setAlphaRange(1f, 0.3f);
                    return anim_out;
                }
            case 4:
                if (enter) {
                    DirectionalAnimation anim_enter = EnterAnimation.create(4, enter, 500L);
                    anim_enter.setAlphaRange(0.3f, 1f);
                    return anim_enter;
                } else {
                    DirectionalAnimation anim_out = ExitAnimation.create(4, enter, 500L);
                    anim_out.setAlphaRange(1f, 0.3f);
                    return anim_out;
                }
            case 2:
                if (enter) {
                    DirectionalAnimation anim_enter = EnterAnimation.create(2, enter, 500L);
                    anim_enter.setAlphaRange(0.3f, 1f);
                    return anim_enter;
                } else {
                    DirectionalAnimation anim_out = ExitAnimation.create(2, enter, 500L);
                    anim_out.setAlphaRange(1f, 0.3f);
                    return anim_out;
                }
            case 1:
                if (enter) {
                    DirectionalAnimation anim_enter = EnterAnimation.create(1, enter, 500L);
                    anim_enter.setAlphaRange(0.3f, 1f);
                    return anim_enter;
                } else {
                    DirectionalAnimation anim_out = ExitAnimation.create(1, enter, 500L);
                    anim_out.setAlphaRange(1f, 0.3f);
                    return anim_out;
                }
        }
        return null;
    }

    /**
     * A count of -1 hides both navigation buttons, 1 disables previous, and 2 disables next; any
     * other value leaves them as they are. Nothing here re-enables a button, but each showAlert
     * builds a new fragment with fresh views.
     */
    @Override
    public void showAlertCount(int count) {
        switch (count){
            case -1:
                button_next.setVisibility(View.GONE);
                button_previous.setVisibility(View.GONE);
                break;
            case 1:
                button_previous.setEnabled(false);
                break;
            case 2:
                button_next.setEnabled(false);
                break;
        }
    }

    @Override
    public void showAlert(Notification notification, boolean type) {
        // Without the isAuthorized check passing, the error is shown and the current notification
        // stays on screen.
        if (!isAuthorized(activity)) {showError("Нет соединения с сетью"); return;}
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // true maps to direction 4 and false to direction 3, so the new instance animates in from
        // the side chosen by the presenter.
        ft.replace(R.id.main_content_frame, newInstance(notification, type?4:3), "tag_notification_detail_fragment");
        // The swap is not recorded on the back stack, so stepping through notifications does not
        // pile up Back entries.
        ft.disallowAddToBackStack();
        ft.commit();
    }

    // The activity's menu has no menu_delete item; this screen brings its own, hidden until prepared
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_delete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The menu item is made visible each time the menu is prepared while this fragment is
        // shown.
        menu.findItem(R.id.menu_delete).setVisible(true);
    }

    /**
     * A true value reloads the notification on screen; a false value shows the no-connection
     * error.
     */
    @Override public void setChecked(boolean isChecked) {
        if (isChecked) {
            detailPresenter.loadDetail(notification);
        } else {
            showError("Нет соединения с сетью");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete) {
            // The list presenter is null here, so after the action the dialog's showAlerts closes
            // the detail presenter instead of refreshing a list.
            NotificationConfirmationDialog.create(activity, confirmationPresenter, null, detailPresenter, NotificationAction.DELETE_NOTIFICATION, notification);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come before attachView because detailPresenter is only set by inject.
        // Attaching here also comes before the loadDetail call in onCreateView.
        activity = getActivity();
        getComponent().inject(this);
        detailPresenter.attachView(this);
        // Without this flag, the menu callbacks below would not be called for this fragment.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showAlertEmpty() {
        // Replaces this screen with the notification list without adding a back stack entry.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.main_content_frame, new NotificationMainFragment(), "tag_notification_main_fragment");
        ft.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView in onCreate, so the presenter stays attached for the
        // fragment's whole lifetime, not just its view's.
        detailPresenter.detachView();
    }

    /**
     * Both navigation buttons are routed here by the binding class. The view id picks the
     * direction, and the presenter receives the notification currently shown.
     */
    @Optional
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.notification_detail_button_next:
                detailPresenter.showNext(notification);
                break;
            case R.id.notification_detail_button_previous:
                detailPresenter.showPrevious(notification);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration lasts only from onResume to onPause, so connectivity callbacks target this
        // fragment only while it is in the foreground.
        NovatekApplication.setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        NovatekApplication.setConnectivityListener(null);
        super.onPause();
    }

    @Override
    public void showAlertError(String errorMessage) {
        // ThemeUtils wraps the message in an HTML page, which is loaded as UTF-8 with empty base
        // and history URLs.
        web_content.loadDataWithBaseURL("", ThemeUtils.wrapInHtml(requireContext(), errorMessage), "text/html", "UTF-8", "");
    }

    @Override
    public void onReload() {
        // A reload leaves the detail screen and shows the notification list, with no back stack
        // entry.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.main_content_frame, new NotificationMainFragment(), "tag_notification_main_fragment");
        ft.commit();
    }
}
