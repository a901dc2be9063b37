package com.teldetor.novotek.novotek;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetor.novotek.novotek.network.ServerSetting;
import com.teldetor.novotek.novotek.ui.activity.MainActivity;
import com.teldetor.novotek.novotek.ui.activity.SplashActivity;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as Android plays it: the API server replacement on 127.0.0.1 with the app's
 * setting pointed at it, the launcher intent to SplashActivity, and the activity it starts.
 */
public class AppHost {
    public final ApiServer server;

    {
        // ButterKnife turns its click listeners off until a post on the main looper turns them on
        // again; a test that ends right after a click leaves them off for the next test in the JVM.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public AppHost() throws java.io.IOException {
        server = ApiServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.getPort());
        startProviders();
    }

    /** Creates the manifest's content providers, as Android does when the app's process starts. */
    private static void startProviders() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // the public folders (Download, DCIM) lie in external storage, as on a device
        java.io.File downloads = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        try {
            // a new process starts with no FileProvider roots cached; Robolectric keeps statics across a class's tests
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PROVIDERS | android.content.pm.PackageManager.GET_META_DATA);
            for (android.content.pm.ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class)).create(provider);
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public void stop() {
        server.stop();
    }

    /** Launches SplashActivity as the launcher does and returns the MainActivity it opens. */
    public MainActivity launch(Intent extras) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (extras != null) intent.putExtras(extras);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    /** Runs the main looper, with the app's background work, until the call gives non-null (or true). */
    public static <T> T waitFor(Callable<T> condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            try {
                T value = condition.call();
                if (value != null && !Boolean.FALSE.equals(value)) return value;
            } catch (Exception ignored) {
                // not there yet
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        // advances the paused clock too, so that layout passes and delayed posts run
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    /** Waits until the app's loading dialog has closed: the answer it waited for is on screen. */
    public static void loaded() {
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && d.findViewById(R.id.progressBar) != null));
    }

    /** Waits, as a user does, until the main screen's loads are done (the loyalty stars shown, no loading dialog). */
    public static void mainLoaded(MainActivity main) {
        View screen = fragment(main, "tag_main_fragment").getView();
        waitFor(() -> screen.findViewById(R.id.loyaltyView).getVisibility() == View.VISIBLE);
        loaded();
    }

    /** The fragment now shown in the main frame under the given tag. */
    public static Fragment fragment(MainActivity main, String tag) {
        return waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.isResumed() && f.getView() != null ? f : null;
        });
    }

    /** Taps the main menu tile with the given label. */
    public static void tapTile(MainActivity main, String label) {
        View tile = waitFor(() -> {
            // looked up each time: the main screen may still be on its way (after a logout, a new one)
            RecyclerView menu = main.findViewById(R.id.main_recycler_grid);
            for (int i = 0; i < menu.getChildCount(); i++) {
                View child = menu.getChildAt(i);
                android.widget.TextView name = child.findViewById(R.id.name);
                if (label.contentEquals(name.getText())) return child;
            }
            return null;
        });
        tile.performClick();
        idle();
    }

    /** Scrolls the main menu to its last row, as a user does to reach the tiles below the screen's edge. */
    public static void scrollMenuDown(MainActivity main) {
        RecyclerView menu = main.findViewById(R.id.main_recycler_grid);
        waitFor(() -> menu.getAdapter() != null && menu.getChildCount() > 0);
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        idle();
    }

    /** The latest popup window (the app's popup dialogs) while it shows the given view. */
    public static android.widget.PopupWindow popup(int viewId) {
        return waitFor(() -> {
            android.widget.PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(viewId) != null ? p : null;
        });
    }

    /** Waits for the agreement popup a fresh start shows and accepts it, as a user does first. */
    public static void acceptAgreement() {
        popup(R.id.agreement_button_agree).getContentView().findViewById(R.id.agreement_button_agree).performClick();
        idle();
    }

    /** Logs in through the login screen, as a user does, and waits for the main screen's loads. */
    public static void logIn(MainActivity main, String login, String password) {
        tapTile(main, "Авторизация");
        Fragment loginFragment = fragment(main, "tag_login_main_fragment");
        View v = loginFragment.getView();
        ((EditText) v.findViewById(R.id.login_main_editText_login)).setText(login);
        ((EditText) v.findViewById(R.id.login_main_editText_password)).setText(password);
        ((android.widget.CheckBox) v.findViewById(R.id.login_main_checkBox_policy)).setChecked(true);
        v.findViewById(R.id.login_main_button_enter).performClick();
        waitFor(() -> loginFragment.isRemoving() || !loginFragment.isAdded());
        mainLoaded(main);
    }

    /** As logIn, with "remember me" ticked (a 401 then logs in again instead of logging out). */
    public static void logInRemembered(MainActivity main, String login, String password) {
        tapTile(main, "Авторизация");
        Fragment loginFragment = fragment(main, "tag_login_main_fragment");
        ((android.widget.CheckBox) loginFragment.getView().findViewById(R.id.login_main_checkBox_remember_password)).setChecked(true);
        View v = loginFragment.getView();
        ((EditText) v.findViewById(R.id.login_main_editText_login)).setText(login);
        ((EditText) v.findViewById(R.id.login_main_editText_password)).setText(password);
        ((android.widget.CheckBox) v.findViewById(R.id.login_main_checkBox_policy)).setChecked(true);
        v.findViewById(R.id.login_main_button_enter).performClick();
        waitFor(() -> loginFragment.isRemoving() || !loginFragment.isAdded());
        mainLoaded(main);
    }

    /** Taps the tile with the given label in a section's menu grid (a MainMenuAdapter recycler). */
    public static void tapTile(View screen, int recyclerId, String label) {
        RecyclerView menu = screen.findViewById(recyclerId);
        View tile = waitFor(() -> {
            for (int i = 0; i < menu.getChildCount(); i++) {
                android.widget.TextView name = menu.getChildAt(i).findViewById(R.id.name);
                if (label.contentEquals(name.getText())) return menu.getChildAt(i);
            }
            return null;
        });
        tile.performClick();
        idle();
    }

    /** Turns the device's network off or on and tells the app, as the system's connectivity broadcast does. */
    public static void setOnline(boolean online) {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                online ? android.net.NetworkInfo.DetailedState.CONNECTED : android.net.NetworkInfo.DetailedState.DISCONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                online ? android.net.NetworkInfo.State.CONNECTED : android.net.NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /** All the text a view and its children show, joined by " | " (hidden views left out). */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof android.widget.TextView) out.append(((android.widget.TextView) view).getText()).append(" | ");
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(text(group.getChildAt(i)));
        }
        return out.toString();
    }
}
