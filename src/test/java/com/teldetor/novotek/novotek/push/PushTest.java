/*
 * Feeds push messages to MyFirebaseMessagingService, checks the notification it posts, then
 * relaunches MainActivity with that notification's intent to see which screen opens and what the
 * local server is asked. receive() builds a RemoteMessage from a bundle and returns the intent
 * held by the notification's PendingIntent. Setup accepts the agreement and logs in, so messages
 * are handled for a logged-in account. The server's call log and account records confirm token
 * upload, account switching and read marks.
 */
package com.teldetor.novotek.novotek.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.teldetor.novotek.novotek.AppHost;
import com.teldetor.novotek.novotek.ui.activity.MainActivity;
import com.teldetor.novotek.novotek.ui.activity.SplashActivity;
import com.teldetor.novotek.novotek.ui.service.MyFirebaseMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message becomes a notification; tapping it starts the app at the section it names. The token goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private AppHost host;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        main = host.launch(null);
        AppHost.acceptAgreement();
        AppHost.logIn(main, "10234567", "Sadovaya14");
        AppHost.fragment(main, "tag_main_fragment");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Hands the message to the messaging service, as the push service does, and returns the intent its notification opens. */
    private Intent receive(String title, String... data) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.notification.title", title);
        bundle.putString("gcm.notification.body", "Текст сообщения");
        // Data arrives as key, value pairs, so an odd count of arguments would throw.
        for (int i = 0; i < data.length; i += 2) bundle.putString(data[i], data[i + 1]);
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Every message is expected under notification id 200, so each one replaces the one
        // before.
        Notification shown = shadowOf(manager).getNotification(200);
        assertEquals(title, shadowOf(shown).getContentTitle().toString());
        // The saved intent starts SplashActivity and carries the message data as extras.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        return opens;
    }

    @Test
    public void theTokenGoesToTheServerForTheLoggedInAccount() {
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // The token is uploaded in the background, so the test waits until the server's account
        // record has it.
        AppHost.waitFor(() -> host.server.getState().account("10234567").has("firebaseToken"));
        assertEquals(token, host.server.getState().account("10234567").get("firebaseToken").getAsString());
    }

    @Test
    public void aNotificationMessageOpensThatNotification() {
        Intent opens = receive("Показания приняты", "type", "1", "id", "102", "account", "10234567");
        assertEquals("102", opens.getStringExtra("id"));

        // Launching with the intent opens the notification detail, requests that id from the
        // server and finally marks the account's second stored notification read.
        MainActivity again = host.launch(opens);
        AppHost.fragment(again, "tag_notification_detail_fragment");
        AppHost.waitFor(() -> host.server.getState().calls.contains("GET /api/notification/102"));
        AppHost.waitFor(() -> host.server.getState().account("10234567").getAsJsonArray("notifications").get(1)
                .getAsJsonObject().get("isRead").getAsInt() == 1);
    }

    @Test
    public void aMeterMessageOpensTheReadoutFormForThatMeter() {
        // A type 2 message names a meter by serial; the readout form must show that serial.
        Intent opens = receive("Передайте показания", "type", "2", "sn", "04815162", "account", "10234567");

        MainActivity again = host.launch(opens);
        View form = AppHost.fragment(again, "tag_counter_send_fragment").getView();
        assertTrue(AppHost.waitFor(() -> AppHost.text(form).contains("04815162")));
    }

    @Test
    public void aMessageForAnotherLinkedAccountSwitchesToItFirst() {
        // Account 10234590 is not the logged-in one.
        Intent opens = receive("Передайте показания", "type", "1", "id", "111", "account", "10234590");

        MainActivity again = host.launch(opens);
        AppHost.fragment(again, "tag_notification_detail_fragment");
        // the notification is that account's: the app switched to it first
        AppHost.waitFor(() -> host.server.getState().calls.contains("GET /api/notification/111"));
        // POST /token/group is the call that switches the session to that account.
        assertTrue(host.server.getState().calls.contains("POST /token/group"));
        AppHost.waitFor(() -> host.server.getState().account("10234590").getAsJsonArray("notifications").get(0)
                .getAsJsonObject().get("isRead").getAsInt() == 1);
    }

    @Test
    public void aSectionMessageOpensThatSectionOnceWithItsOwnData() {
        // two messages whose data have the same hash each open their own notification
        receive("Новое уведомление", "type", "1", "id", "9609", "account", "20456781");
        // The second intent carries its own id, not the first message's.
        assertEquals("9602", receive("Новое уведомление", "type", "1", "id", "9602", "account", "20456799").getStringExtra("id"));
        receive("Передайте показания", "type", "2", "sn", "04815162", "account", "10234567");
        // A message with only a section code yields an intent without the earlier meter message's
        // serial.
        Intent opens = receive("Новое оповещение", "bundle_fragment_code", "5");
        assertNull(opens.getStringExtra("sn"));

        MainActivity again = host.launch(opens);
        AppHost.fragment(again, "tag_notification_main_fragment");
        // Back returns to the main screen, whose loads do not open the section again
        again.getOnBackPressedDispatcher().onBackPressed();
        AppHost.fragment(again, "tag_main_fragment");
        AppHost.mainLoaded(again);
        // Back leaves an empty back stack on the main screen.
        assertEquals(0, again.getSupportFragmentManager().getBackStackEntryCount());
    }
}
