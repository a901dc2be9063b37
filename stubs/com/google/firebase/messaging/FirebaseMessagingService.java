// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging), which is
// not served here. No push service delivers anything: a message reaches onMessageReceived only when a test
// (or the start example) calls it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
