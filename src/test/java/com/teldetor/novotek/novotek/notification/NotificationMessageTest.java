/*
 * Tests the new-message form reached from the notification list. setUp logs in, opens the list and
 * taps the new-message button, then keeps the form's root view in form for every helper. One test
 * fills the region and question, attaches a camera photo and sends. It then checks the question,
 * contact and single file the server received, and the return to the list. The other sends with
 * missing or short input and checks the toasts, the error hint colour and an empty server question
 * list.
 */
package com.teldetor.novotek.novotek.notification;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.teldetor.novotek.novotek.AppHost;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationMessageTest {
    private AppHost host;
    private MainActivity main;
    /**
     * Root view of the message fragment, looked up once in setUp; all field access goes through
     * it.
     */
    private View form;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        main = host.launch(null);
        AppHost.logIn(main, "10234567", "Sadovaya14");
        AppHost.tapTile(main, "Оповещения и сообщения");
        AppHost.fragment(main, "tag_notification_main_fragment").getView()
                .findViewById(R.id.notification_main_button_new_message).performClick();
        form = AppHost.fragment(main, "tag_notification_message_fragment").getView();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Taps a photo slot and answers the chooser as the camera does: a JPEG written to the given path. */
    private void takePhoto(int slot) throws Exception {
        // Grants storage and camera permissions and reports a camera feature before the tap, so
        // the form sees a device that can take photos.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        form.findViewById(slot).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        // The camera intent is the first of the chooser's initial intents, and its EXTRA_OUTPUT
        // names the file the app expects to be written.
        Parcelable[] initial = chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        Uri output = ((Intent) initial[0]).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            // Writes a 64 by 48 JPEG at quality 90 to that path, as a camera would, before success
            // is reported.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Reports RESULT_OK with no data intent, so the only photo available is the one at the
        // output path the form chose.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        AppHost.idle();
    }

    @Test
    public void questionWithPhotoArrives() throws Exception {
        ((Spinner) form.findViewById(R.id.notification_message_spinner_feedback)).setSelection(0);
        AppHost.idle();
        type(R.id.notification_message_edittext_region, "Краснозёрск");
        type(R.id.notification_message_edittext_question, "Почему выросло начисление?");
        takePhoto(R.id.notification_message_button_file_1);
        assertEquals(View.VISIBLE, form.findViewById(R.id.notification_message_button_overlay_file_1).getVisibility());
        // the photo's thumbnail replaces the placeholder
        ImageView thumbnail = form.findViewById(R.id.notification_message_button_file_1);
        // The thumbnail ends up 50 pixels wide rather than the 64 written, so the picture is
        // scaled before it is shown.
        AppHost.waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() == 50);
        assertFalse(ShadowToast.showedToast("Ошибка при выборе файла"));
        form.findViewById(R.id.notification_message_button_send).performClick();

        List<JsonObject> questions = host.server.getState().questions;
        AppHost.waitFor(() -> !questions.isEmpty());
        JsonObject q = questions.get(0);
        assertEquals("Почему выросло начисление?", q.get("question").getAsString());
        // This test never types a contact, so the value checked is whatever the form supplied with
        // spinner position 0.
        assertEquals("89131234567", q.get("communication").getAsString());
        assertEquals(1, q.getAsJsonArray("files").size());
        // Waiting for the list fragment confirms that the form closes after a successful send.
        AppHost.fragment(main, "tag_notification_main_fragment");
        assertTrue(ShadowToast.showedToast("Сообщение отправлено"));
    }

    private int hintColor(int id) {
        return ((EditText) form.findViewById(id)).getCurrentHintTextColor();
    }

    @Test
    public void emptyQuestionAndShortPhoneAreFlaggedAndNothingIsSent() {
        int error = main.getColor(R.color.appColorError);
        type(R.id.notification_message_edittext_region, "Краснозёрск");
        // Sending with only a region filled stops at the empty question and gives its hint the
        // error colour.
        form.findViewById(R.id.notification_message_button_send).performClick();
        AppHost.idle();
        assertEquals("Введите вопрос", ShadowToast.getTextOfLatestToast());
        assertEquals(error, hintColor(R.id.notification_message_edittext_question));

        ((Spinner) form.findViewById(R.id.notification_message_spinner_feedback)).setSelection(0);
        AppHost.idle();
        type(R.id.notification_message_edittext_contact, "913123");
        type(R.id.notification_message_edittext_question, "Вопрос");
        form.findViewById(R.id.notification_message_button_send).performClick();
        AppHost.idle();
        assertEquals("Введите номер телефона полностью", ShadowToast.getTextOfLatestToast());
        assertEquals(error, hintColor(R.id.notification_message_edittext_contact));
        // Neither attempt reached the server.
        assertTrue(host.server.getState().questions.isEmpty());
    }
}
