package com.teldetor.novotek.novotek.ui.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.di.app.DaggerServiceInjector;
import com.teldetor.novotek.novotek.di.module.ServiceModule;
import com.teldetor.novotek.novotek.network.NetworkRepository;
import com.teldetor.novotek.novotek.prefs.UserPreferences;
import com.teldetor.novotek.novotek.ui.activity.SplashActivity;
import com.teldetor.novotek.novotek.utils.NotificationHelper;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shows each push message as a notification. Tapping it starts the app at SplashActivity with the
 * message's data (account, sn, id, type) as extras, which the main screen reads to open the section.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    // Each message's own PendingIntent request code, so that Android does not hand back an earlier
    // message's PendingIntent with its extras; counted from the clock, so a new process does not
    // reuse the code of a notification still shown
    private static final AtomicInteger requestCodes = new AtomicInteger((int) System.currentTimeMillis());

    NetworkRepository apiClient;
    UserPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerServiceInjector.builder()
                .setModule(new ServiceModule(this))
                .setAppComponent(NovatekApplication.from(this).getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        // The section code is read as an int by the main screen; push data only carries strings
        String section = remoteMessage.getData().get("bundle_fragment_code");
        if (section != null) {
            intent.putExtra("bundle_fragment_code", Integer.parseInt(section));
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCodes.incrementAndGet(), intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationHelper.showNotification((NotificationManager) getSystemService(NOTIFICATION_SERVICE),
                this, pendingIntent, remoteMessage);
    }
}
