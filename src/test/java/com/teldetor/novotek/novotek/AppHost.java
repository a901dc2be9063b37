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

    public AppHost() throws java.io.IOException {
        server = ApiServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.getPort());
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

    /** The fragment now shown in the main frame under the given tag. */
    public static Fragment fragment(MainActivity main, String tag) {
        return waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.isResumed() && f.getView() != null ? f : null;
        });
    }

    /** Taps the main menu tile with the given label. */
    public static void tapTile(MainActivity main, String label) {
        RecyclerView menu = main.findViewById(R.id.main_recycler_grid);
        View tile = waitFor(() -> {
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

    /** Logs in through the login screen, as a user does, and waits for the main screen. */
    public static void logIn(MainActivity main, String login, String password) {
        tapTile(main, "Авторизация");
        Fragment loginFragment = fragment(main, "tag_login_main_fragment");
        View v = loginFragment.getView();
        ((EditText) v.findViewById(R.id.login_main_editText_login)).setText(login);
        ((EditText) v.findViewById(R.id.login_main_editText_password)).setText(password);
        ((android.widget.CheckBox) v.findViewById(R.id.login_main_checkBox_policy)).setChecked(true);
        v.findViewById(R.id.login_main_button_enter).performClick();
        waitFor(() -> loginFragment.isRemoving() || !loginFragment.isAdded());
        idle();
    }
}
