/*
 * Robolectric test of the theme choice in the settings screen. setUp launches MainActivity through
 * AppHost and registers an application-wide lifecycle listener, which stores the activity that
 * takes main's place once the theme change recreates it. The test opens the settings from the menu
 * and clicks the dark option. It then checks the global night mode, the settings restored in the
 * recreated activity, and a fresh launch. tearDown resets the night mode because AppCompatDelegate
 * keeps it in static, process-wide state.
 */
package com.teldetor.novotek.novotek.settings;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.teldetor.novotek.novotek.AppHost;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking a theme in the settings saves it, applies night mode and reopens the settings after the recreate. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    private AppHost host;
    private MainActivity main;
    // the MainActivity the recreate makes in place of main
    private final AtomicReference<Activity> resumed = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        main = host.launch(null);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Intents are compared by reference, so only an activity rebuilt from main's own
            // intent object matches. The `!= main` check keeps main itself out if it resumes
            // again.
            public void onActivityResumed(Activity activity) {
                // the recreate keeps the intent; activities other tests left behind are recreated too
                if (activity != main && activity.getIntent() == main.getIntent()) resumed.set(activity);
            }
            // The remaining callbacks are required by the interface and do nothing here, since
            // only the resume is needed.
            public void onActivityCreated(Activity activity, Bundle state) { }
            public void onActivityStarted(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
    }

    @After
    public void tearDown() {
        host.stop();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void theDarkThemeIsSavedAppliedAndTheSettingsReopen() {
        // Robolectric's shadow passes the menu item to the activity as if the user had tapped it.
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        View settings = AppHost.fragment(main, "tag_settings_fragment").getView();
        // The system option is checked at the start only because the night mode is follow-system,
        // the value tearDown restores.
        assertTrue(((RadioButton) settings.findViewById(R.id.themeSystem)).isChecked());

        ((RadioButton) settings.findViewById(R.id.themeDark)).performClick();

        // Checked straight after the click, before the recreated activity is waited for, so the
        // mode is set synchronously by the click.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // `resumed::get` gives null until the listener has stored the new activity. The cast
        // relies on the activity built from main's intent being a MainActivity.
        MainActivity recreated = (MainActivity) AppHost.waitFor(resumed::get);
        View reopened = AppHost.fragment(recreated, "tag_settings_fragment").getView();
        assertTrue(((RadioButton) reopened.findViewById(R.id.themeDark)).isChecked());
        // The reopened settings must show the theme section again, not just keep the radio state.
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.themeContainer).getVisibility());

        // the choice stays for the next start
        MainActivity next = host.launch(null);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The fresh activity has to reach the settings through the menu again before its fragment
        // exists.
        shadowOf(next).clickMenuItem(R.id.menu_settings);
        assertTrue(((RadioButton) AppHost.fragment(next, "tag_settings_fragment").getView().findViewById(R.id.themeDark)).isChecked());
    }
}
