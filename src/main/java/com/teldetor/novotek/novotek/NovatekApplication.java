/*
 * Application object that sets up the process: attachBaseContext installs MultiDex, then onCreate
 * sets up the ThreeTen time-zone backport, vector drawables and the default notification channel.
 * It then builds the Dagger AppComponent, injects the UserPreferences session and applies the
 * saved theme's night mode. Other code reaches the component through
 * from(context).getAppComponent(), and sets the one connectivity listener through a static field
 * on ConnectivityReceiver.
 */
package com.teldetor.novotek.novotek;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.jakewharton.threetenabp.AndroidThreeTen;

import com.teldetor.novotek.novotek.prefs.UserPreferences;
import com.teldetor.novotek.novotek.di.app.AppComponent;
import com.teldetor.novotek.novotek.di.app.DaggerAppComponent;
import com.teldetor.novotek.novotek.di.module.ApplicationModule;
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.utils.NotificationHelper;
import com.teldetor.novotek.novotek.utils.ThemeUtils;
import com.teldetor.novotek.novotek.ui.service.ConnectivityReceiver;

public class NovatekApplication extends Application {

    private AppComponent appComponent;
    UserPreferences session;

    public NovatekApplication() {
    }

    /**
     * Casts the application context; throws ClassCastException if the running Application is of
     * another class.
     */
    public static NovatekApplication from(Context context) {
        return (NovatekApplication) context.getApplicationContext();
    }

    /**
     * Writes a static field, so each call replaces the previous listener for every receiver.
     */
    public static void setConnectivityListener(CheckedListener listener) {
        ConnectivityReceiver.connectivityListener = listener;
    }

    public AppComponent getAppComponent() {
        // Builds a component on first use; after onCreate this returns the one built there.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .applicationModule(new ApplicationModule(this))
                    .build();
        }
        return appComponent;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes held outside the main dex file can load from then on.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidThreeTen.init(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true); //enable vector drawables from resources
        NotificationHelper.createDefaultChannel(this, (NotificationManager) getSystemService(NOTIFICATION_SERVICE));

        appComponent = DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();

        // Fills session; without this step session stays null and the next line throws
        // NullPointerException.
        appComponent.inject(this);

        ThemeUtils.applyNightMode(session.getTheme());
    }
}
