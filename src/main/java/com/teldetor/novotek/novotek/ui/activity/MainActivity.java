/*
 * Hosts the screens as fragments swapped into one content frame, starting with MainFragment and
 * switching when toolbar menu items are chosen. A back press goes first to whichever known
 * fragment is visible and implements ReloadListener, and only otherwise to the back stack.
 * Activity results and permission results are passed on to fragments. Settings can also be opened
 * by a boolean intent extra that is checked on each resume. The injected presenter is attached in
 * onCreate and detached in onDestroy, and this activity acts as its view by showing messages and
 * errors as toasts.
 */
package com.teldetor.novotek.novotek.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.home.presenter.EmptyPresenter;
import com.teldetor.novotek.novotek.ui.mvp.notification.NotificationListView;
import com.teldetor.novotek.novotek.listener.ReloadListener;
import com.teldetor.novotek.novotek.ui.fragment.main.MainFragment;
import com.teldetor.novotek.novotek.ui.fragment.notification.NotificationMessageFragment;
import com.teldetor.novotek.novotek.ui.fragment.settings.SettingsFragment;

import java.util.List;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements NotificationListView {
    /**
     * Key for the flag that asks to open settings, read from the intent in onResume and passed as
     * an argument to SettingsFragment.
     */
    public static String settingsExtraKey = "settings_extra_key";
    // SettingsFragment's name for the same key
    public static final String KEY_THEME_CHANGED = settingsExtraKey;
    @Inject
    EmptyPresenter presenter;

    /**
     * Does nothing when no view has focus, since there is then no window token to hide the
     * keyboard from.
     */
    private void hideKeyboard() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Replaces the current screen with a fresh SettingsFragment whose arguments carry the flag
     * under settingsExtraKey; the transaction is added to the back stack, so Back returns to the
     * previous screen.
     */
    private void showSettings(boolean alarm) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(settingsExtraKey, alarm);
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_content_frame, fragment, "tag_settings_fragment");
        fragmentTransaction.setTransition(4099);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result only to the fragment now in the content frame; other fragments held by
        // the manager do not receive it.
        Fragment frFrag = getSupportFragmentManager().findFragmentById(R.id.main_content_frame);
        if (frFrag != null) {
            frFrag.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Checks the tags in a fixed order and lets the first fragment that is visible and
        // implements ReloadListener consume the press through onReload. A tag missing from the
        // manager yields null, which fails the instanceof test and moves on to the next tag.
        // Fragments added under other tags, such as the settings and message screens opened here,
        // are never asked.
        Fragment frFrag = getSupportFragmentManager().findFragmentByTag("tag_main_fragment");
        if (frFrag instanceof ReloadListener && frFrag.isVisible()) {
            ReloadListener listener = (ReloadListener) frFrag;
            if (listener != null) {
                listener.onReload();
                return;
            }
        }
        frFrag = getSupportFragmentManager().findFragmentByTag("tag_notification_main_fragment");
        if (frFrag instanceof ReloadListener && frFrag.isVisible()) {
            ReloadListener listener = (ReloadListener) frFrag;
            if (listener != null) {
                listener.onReload();
                return;
            }
        }
        frFrag = getSupportFragmentManager().findFragmentByTag("tag_notification_detail_fragment");
        if (frFrag instanceof ReloadListener && frFrag.isVisible()) {
            ReloadListener listener = (ReloadListener) frFrag;
            if (listener != null) {
                listener.onReload();
                return;
            }
        }
        frFrag = getSupportFragmentManager().findFragmentByTag("tag_news_main_fragment");
        if (frFrag instanceof ReloadListener && frFrag.isVisible()) {
            ReloadListener listener = (ReloadListener) frFrag;
            if (listener != null) {
                listener.onReload();
                return;
            }
        }
        frFrag = getSupportFragmentManager().findFragmentByTag("tag_news_detail_fragment");
        if (frFrag instanceof ReloadListener && frFrag.isVisible()) {
            ReloadListener listener = (ReloadListener) frFrag;
            if (listener != null) {
                listener.onReload();
                return;
            }
        }
        frFrag = getSupportFragmentManager().findFragmentByTag("tag_tariff_main_fragment");
        if (frFrag instanceof ReloadListener && frFrag.isVisible()) {
            ReloadListener listener = (ReloadListener) frFrag;
            if (listener != null) {
                listener.onReload();
                return;
            }
        }
        frFrag = getSupportFragmentManager().findFragmentByTag("tag_tariff_detail_fragment");
        if (frFrag instanceof ReloadListener && frFrag.isVisible()) {
            ReloadListener listener = (ReloadListener) frFrag;
            if (listener != null) {
                listener.onReload();
                return;
            }
        }
        frFrag = getSupportFragmentManager().findFragmentByTag("tag_temperature_detail_fragment");
        if (frFrag instanceof ReloadListener && frFrag.isVisible()) {
            ReloadListener listener = (ReloadListener) frFrag;
            if (listener != null) {
                listener.onReload();
                return;
            }
        }
        frFrag = getSupportFragmentManager().findFragmentByTag("tag_temperature_main_fragment");
        if (frFrag instanceof ReloadListener && frFrag.isVisible()) {
            ReloadListener listener = (ReloadListener) frFrag;
            if (listener != null) {
                listener.onReload();
                return;
            }
        }
        frFrag = getSupportFragmentManager().findFragmentByTag("tag_reference_info_fragment");
        if (frFrag instanceof ReloadListener && frFrag.isVisible()) {
            ReloadListener listener10 = (ReloadListener) frFrag;
            if (listener10 != null) {
                listener10.onReload();
                return;
            }
        }
        // Reached only when no listed fragment took the press, so the default handling pops the
        // back stack or finishes the activity.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before attachView, because presenter stays null until inject fills
        // it.
        getAppComponent().inject(this);
        this.presenter.attachView(this);
        setContentView(R.layout.activity_main);
        setupToolbar();
        MainFragment firstFragment = new MainFragment();
        // Hands the launch intent's extras, including any forwarded by SplashActivity, to the
        // first fragment.
        firstFragment.setArguments(getIntent().getExtras());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Not added to the back stack, so Back on this first screen leaves the activity unless the
        // fragment takes the press. This runs on every onCreate, so a recreated activity puts a
        // new MainFragment over any restored one.
        fragmentTransaction.replace(R.id.main_content_frame, firstFragment, "tag_main_fragment");
        fragmentTransaction.setTransition(4099);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_items, menu);
        return true;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate, ending the presenter's link to this view.
        this.presenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        FragmentTransaction fragmentTransaction;
        // Each handled item returns true; an unknown id returns false so the framework's default
        // handling runs.
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow behaves exactly like the Back button once the keyboard is hidden.
                hideKeyboard();
                onBackPressed();
                return true;
            case R.id.menu_home:
                hideKeyboard();
                // Pushes a new MainFragment onto the back stack rather than popping back to the
                // first one, so repeated taps grow the stack.
                MainFragment homeFragment = new MainFragment();
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_content_frame, homeFragment, "tag_main_fragment");
                fragmentTransaction.setTransition(4099);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                return true;
            case R.id.menu_message:
                NotificationMessageFragment messageFragment = new NotificationMessageFragment();
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // Its tag is not among those checked in onBackPressed, so Back from this screen
                // pops the stack directly.
                fragmentTransaction.replace(R.id.main_content_frame, messageFragment, "tag_notification_message_fragment");
                fragmentTransaction.setTransition(4099);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                return true;
            case R.id.menu_settings:
                // false marks settings as opened from the menu rather than by the intent extra.
                showSettings(false);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to every fragment the manager holds, skipping null entries, so each
        // fragment sees every request code and has to ignore the ones it did not make.
        List<Fragment> frFrag = getSupportFragmentManager().getFragments();
        if (frFrag != null) {
            for (Fragment fragment : frFrag) {
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent().getBooleanExtra(settingsExtraKey, false)) {
            // Removing the extra before opening settings makes this run once; without it every
            // later resume would push another settings screen.
            getIntent().removeExtra(settingsExtraKey);
            showSettings(true);
        }
    }
}
