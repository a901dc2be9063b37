/*
 * Reads values from notification intents and posts push messages as system notifications. The
 * take* methods read an extra and then remove it from the Intent, so each value is consumed once;
 * getType and the isType checks read "type" without removing it. showNotification posts under the
 * default channel id from resources. On API 26 and later, createDefaultChannel must register that
 * channel first or the notification does not appear.
 */
package com.teldetor.novotek.novotek.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.teldetor.novotek.novotek.R;

public class NotificationHelper {


    /**
     * Because the extra is removed, a second call on the same Intent returns null.
     */
    public static String takeAccount(Intent intent) {
        String account = intent.getStringExtra("account");
        intent.removeExtra("account");
        return account;
    }

    private static void createChannel(NotificationManager mgr, String id, String name) {
        // Notification channels exist only from API 26 (Android O); on older versions nothing is
        // created, and NotificationCompat ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mgr.createNotificationChannel(new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public static void showNotification(NotificationManager mgr, Context context, PendingIntent pendingIntent, RemoteMessage remoteMessage) {


        // Messages without a notification payload are ignored
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification == null) return;

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_app_status_bar);

        // setPriority(1) is PRIORITY_HIGH, which applies on versions without channels; from API 26
        // the channel's IMPORTANCE_HIGH governs instead.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
                        .setSmallIcon(R.drawable.ic_push_icon)
                        .setLargeIcon(icon)
                        .setContentTitle(notification.getTitle())
                        .setContentText((CharSequence) notification.getBody())
                        .setAutoCancel(true)
                        .setPriority(1);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(notification.getBody());
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setChannelId(context.getString(R.string.default_notification_channel_id));
        // Because the id is fixed at 200, each new notification replaces the one still shown, so
        // only the latest message stays visible.
        mgr.notify(200, notificationBuilder.build());
    }

    public static void createDefaultChannel(Context context, NotificationManager mgr) {
        String channelId = context.getString(R.string.default_notification_channel_id);
        String channelName = "Default notification channel";
        createChannel(mgr, channelId, channelName);
    }

    public static String takeSerialNumber(Intent intent) {
        String sn = intent.getStringExtra("sn");
        intent.removeExtra("sn");
        return sn;
    }

    public static int takeId(Intent intent) {
        String sId = intent.getStringExtra("id");

        intent.removeExtra("id");
        // A missing extra gives -1 and "42" gives 42. A non-numeric value makes Integer.parseInt
        // throw NumberFormatException, after the extra has already been removed.
        return sId != null ? Integer.parseInt(sId) : -1;
    }

    public static String getType(Intent intent) {
        return intent.getStringExtra("type");
    }

    public static boolean isTypeOne(Intent intent) {
        String type = getType(intent);
        return type != null && type.equals("1");
    }

    public static boolean isTypeTwo(Intent intent) {
        String type = getType(intent);
        return type != null && type.equals("2");
    }

}
