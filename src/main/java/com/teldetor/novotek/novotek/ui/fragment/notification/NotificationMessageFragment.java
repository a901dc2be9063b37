/*
 * Drives a form for composing a question. onCreate injects and attaches a QuestionPresenter, and
 * onCreateView inflates the layout, binds the views and fills the two spinners. The send button
 * packs spinner positions, field texts and up to five attached image files into a Question for
 * presenter25.submitQuestion. Each of five attachment slots pairs an ImageView, an overlay, a File
 * and a hasFile flag: tapping a filled slot clears it, and tapping an empty one calls pickImage,
 * whose result comes back to onActivityResult with the slot number as its request code. Missing
 * permissions are requested with that same code, and onRequestPermissionsResult calls pickImage
 * again.
 */
package com.teldetor.novotek.novotek.ui.fragment.notification;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.presenter.notification.QuestionPresenter;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.mvp.model.Question;
import com.teldetor.novotek.novotek.ui.customView.MaskedEdit.MaskedEditText;
import com.teldetor.novotek.novotek.ui.mvp.alerts.AlertActionView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import javax.inject.Inject;

public class NotificationMessageFragment extends BaseFragment implements AlertActionView {

    /**
     * These view fields are package-visible so the binding class can assign them. They stay null
     * until ButterKnife.bind runs in onCreateView.
     */
    TextView text_theme;
    TextView text_feedback;
    TextView text_add_file;
    TextView text_max_size;
    Spinner spinner_theme;
    Spinner spinner_feedback;
    EditText edittext_region;
    MaskedEditText edittext_contact;
    EditText edittext_question;
    EditText edittext_replayCommunication;
    CheckBox checkBox_isReplay;
    ImageView button_file_1;
    ImageView button_file_2;
    ImageView button_file_3;
    ImageView button_file_4;
    ImageView button_file_5;
    ImageView button_overlay_file_1;
    ImageView button_overlay_file_2;
    ImageView button_overlay_file_3;
    ImageView button_overlay_file_4;
    ImageView button_overlay_file_5;
    Button button_send;
    /**
     * The binding fills these from resources. showAlertActionState switches fields between
     * color_error with shape_border_error and color_turquoise with shape_border.
     */
    int color_darkBlue;
    int color_toolbarTitle;
    int color_error;
    int color_turquoise;
    Drawable shape_border;
    Drawable shape_border_error;
    /**
     * Filled by getComponent().inject(this) in onCreate. Every other use of it depends on that
     * call having run first.
     */
    @Inject
    QuestionPresenter presenter25;

    /**
     * Kept so onActivityResult can bind views again against the inflated layout. Each instance
     * keeps its own.
     */
    private View rootView;
    /**
     * Static, so it is shared by all instances of the fragment and outlives any single one.
     * onActivityResult falls back to it when a result carries no data Uri.
     */
    private static String cameraImagePath;
    /**
     * These are the files sent with the question. null means the slot is empty.
     */
    private File attachedFile1 = null;
    private File attachedFile2 = null;
    private File attachedFile3 = null;
    private File attachedFile4 = null;
    private File attachedFile5 = null;
    /**
     * hasFileN decides what a tap on slot N does: true clears the slot and false opens the picker.
     * onActivityResult sets it to true together with attachedFileN.
     */
    private boolean hasFile1 = false;
    private boolean hasFile2 = false;
    private boolean hasFile3 = false;
    private boolean hasFile4 = false;
    private boolean hasFile5 = false;
    /**
     * Cached in onCreate and used as the context by setupSpinners, pickImage and onActivityResult.
     */
    Activity activity;


    /**
     * The order matters: the activity is cached first, then injection fills presenter25, and only
     * then is the presenter attached. super.onCreate runs last.
     */
    @Override
    public void onCreate(Bundle bundle) {
        activity = getActivity();
        getComponent().inject(this);
        presenter25.attachView(this);
        super.onCreate(bundle);
    }

    /**
     * Binding has to happen before setupSpinners, which sets adapters on the bound spinner fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_notification_message, container, false);
        ButterKnife.bind(this, rootView);
        setupSpinners();
        return rootView;
    }

    /**
     * Also shows the home button and sets the toolbar title. onClick turns each spinner position
     * into a code by adding one.
     */
    private void setupSpinners() {
        showHomeButton();
        setToolbarTitle(activity, "Новое сообщение");

        ArrayAdapter<String> adapter_question = createStringSpinnerAdapter(activity, Arrays.asList(
                getResources().getStringArray(R.array.list_type_question)), R.layout.item_spinner);
        spinner_theme.setAdapter(adapter_question);

        ArrayAdapter<String> adapter_communication = createStringSpinnerAdapter(activity, Arrays.asList(
                getResources().getStringArray(R.array.list_type_communication)), R.layout.item_spinner);
        spinner_feedback.setAdapter(adapter_communication);
        // Position 2 is the third entry. Once the spinner reports it, spinnerItemSelected hides
        // the contact field, and onClick sends communication type 3 with no communication value
        // set.
        spinner_feedback.setSelection(2);
    }

    /**
     * Handles the send button and all five slot buttons. The binding routes each of their clicks
     * here, and v.getId() tells them apart.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notification_message_button_send:
                {
                    Question question = new Question();
                    // Spinner positions start at 0 and question codes start at 1, so position 0
                    // becomes type 1.
                    question.setTypeQuestion(spinner_theme.getSelectedItemPosition()+1);
                    question.setRegion(String.valueOf(edittext_region.getText()));
                    question.setTypeCommunication(spinner_feedback.getSelectedItemPosition()+1);
                    // For type 1, the phone mask from spinnerItemSelected, every run of non-digits
                    // is removed: "8 123 456-78-90" becomes "81234567890". Type 2 keeps the text
                    // as typed. Any other type leaves communication unset.
                    if (question.getTypeCommunication() == 1) {
                        question.setCommunication(String.valueOf(edittext_contact.getText()).replaceAll("\\D+",""));
                    } else if (question.getTypeCommunication() == 2) {
                        question.setCommunication(String.valueOf(edittext_contact.getText()));
                    }
                    // The reply flag is sent as the integer 1 or 0.
                    if (checkBox_isReplay.isChecked()) {
                        question.setIsReplay(1);
                    } else {
                        question.setIsReplay(0);
                    }
                    // The reply text is sent even when the checkbox is off and the field is
                    // hidden.
                    question.setReplayCommunication(String.valueOf(edittext_replayCommunication.getText()));
                    question.setQuestion(String.valueOf(edittext_question.getText()));
                    // Empty slots pass null.
                    question.setFile1(attachedFile1);
                    question.setFile2(attachedFile2);
                    question.setFile3(attachedFile3);
                    question.setFile4(attachedFile4);
                    question.setFile5(attachedFile5);

                    // Nothing is validated in this method before the Question is handed over.
                    presenter25.submitQuestion(question);
                    break;
                }

            case R.id.notification_message_button_file_1:
                // A filled slot is cleared in place: the placeholder icon comes back, the overlay
                // is hidden and the file is dropped. An empty slot opens the picker with request
                // code 1, which onActivityResult maps back to this slot.
                if (hasFile1) {
                    hasFile1 = false;
                    button_file_1.setImageResource(R.drawable.ic_app_add_picture);
                    button_overlay_file_1.setVisibility(View.INVISIBLE);
                    attachedFile1 = null;
                } else {
                    pickImage(1, false);
                }
                break;
            // Slots 2 to 5 repeat slot 1, each with its own fields and request codes 2 to 5.
            case R.id.notification_message_button_file_2:
                if (hasFile2) {
                    hasFile2 = false;
                    button_file_2.setImageResource(R.drawable.ic_app_add_picture);
                    button_overlay_file_2.setVisibility(View.INVISIBLE);
                    attachedFile2 = null;
                } else {
                    pickImage(2, false);
                }
                break;
            case R.id.notification_message_button_file_3:
                if (hasFile3) {
                    hasFile3 = false;
                    button_file_3.setImageResource(R.drawable.ic_app_add_picture);
                    button_overlay_file_3.setVisibility(View.INVISIBLE);
                    attachedFile3 = null;
                } else {
                    pickImage(3, false);
                }
                break;
            case R.id.notification_message_button_file_4:
                if (hasFile4) {
                    hasFile4 = false;
                    button_file_4.setImageResource(R.drawable.ic_app_add_picture);
                    button_overlay_file_4.setVisibility(View.INVISIBLE);
                    attachedFile4 = null;
                } else {
                    pickImage(4, false);
                }
                break;
            case R.id.notification_message_button_file_5:
                if (hasFile5) {
                    hasFile5 = false;
                    button_file_5.setImageResource(R.drawable.ic_app_add_picture);
                    button_overlay_file_5.setVisibility(View.INVISIBLE);
                    attachedFile5 = null;
                } else {
                    pickImage(5, false);
                }
                break;
            default:
                break;

        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden field takes no layout space.
     */
    void onCheckedCheckBox(boolean isChecked ){
        edittext_replayCommunication.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    // skipCamera: offer only the gallery, without the camera capture option
    @SuppressLint("SimpleDateFormat")
    public void pickImage(int requestCode, boolean skipCamera) {
        // Without storage permission nothing is launched. The request carries the slot number as
        // its code, so onRequestPermissionsResult can call pickImage again for the same slot.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        } else {
            Intent getImageFromGalleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            getImageFromGalleryIntent.setType("image/*");
            // The chooser wraps the gallery pick intent. A camera intent may be added below as an
            // extra initial choice.
            Intent pickImageIntent = Intent.createChooser(getImageFromGalleryIntent, "Выбрать файл");
            // The camera is offered only when the device has one and the caller did not pass
            // skipCamera. If camera permission is missing, the method returns without launching
            // anything, and the permission callback retries with or without the camera.
            if (activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) && !skipCamera) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
                    return;
                } else {
                    Intent getImageFromcameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The capture is named after the current time to the second, so two captures
                    // in the same second get the same path.
                    SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd_HHmmss");
                    String current_time = date_format.format(Calendar.getInstance().getTime());

                    String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                            + File.separator + "ExampleCo" + File.separator;
                    String public_file_path = directory + current_time + ".jpeg";
                    File public_image_file;

                    File file = new File(directory);
                    // isCreated starts as true, so a directory that already exists counts as
                    // usable. Only a failed mkdirs removes the camera option.
                    boolean isCreated = true;
                    if (!file.exists()) {
                        isCreated = file.mkdirs();
                    }

                    if (isCreated) {
                        public_image_file = new File(public_file_path);
                    } else {
                        public_image_file = null;
                    }
                    // If the folder could not be made, the chooser still opens, with the gallery
                    // only.
                    if (public_image_file != null) {
                        getImageFromcameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(public_image_file));
                        // Kept in the static field because the camera result may come back without
                        // a data Uri. onActivityResult then uses this path.
                        cameraImagePath = public_file_path;
                        pickImageIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{getImageFromcameraIntent});
                    }
                }
            }
            // requestCode is the slot number from 1 to 5 and comes back unchanged to
            // onActivityResult.
            startActivityForResult(pickImageIntent, requestCode);
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only slot codes 1 to 5 with RESULT_OK are handled. A cancelled pick leaves the slot as
        // it was.
        if (requestCode >= 1 && requestCode <= 5 && resultCode == Activity.RESULT_OK) {
            try {
                ButterKnife.bind(this, rootView);
                String selectedImagePath = null;

                // A result with no data or no Uri is treated as a camera capture written to the
                // EXTRA_OUTPUT path saved in pickImage.
                if (data==null || data.getData()==null) {
                    selectedImagePath = cameraImagePath;
                } else {
                    Uri selectedImageUri = data.getData();
                    // A gallery Uri is turned into a file path by reading the MediaStore DATA
                    // column from the first row of the query.
                    String[] filePathColumn = { MediaStore.Images.Media.DATA };
                    Cursor cursor = activity.getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                    try {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        selectedImagePath = cursor.getString(columnIndex);
                    } finally {
                        cursor.close();
                    }
                }
                RequestCreator ft;
                // Thumbnails are resized to 50 by 50 pixels before Picasso puts them into the slot
                // button.
                int size = 50;
                // Each case stores the file, shows the overlay and sets hasFile, so the next tap
                // on that slot clears it instead of picking again.
                switch (requestCode) {
                    case 1:
                        attachedFile1 = new File(selectedImagePath);
                        button_overlay_file_1.setVisibility(View.VISIBLE);
                        hasFile1 = true;
                        ft = Picasso.get().load(attachedFile1);
                        ft.resize(size, size);
                        ft.into(button_file_1);
                        break;
                    case 2:
                        attachedFile2 = new File(selectedImagePath);
                        button_overlay_file_2.setVisibility(View.VISIBLE);
                        hasFile2 = true;
                        ft = Picasso.get().load(attachedFile2);
                        ft.resize(size, size);
                        ft.into(button_file_2);
                        break;
                    case 3:
                        attachedFile3 = new File(selectedImagePath);
                        button_overlay_file_3.setVisibility(View.VISIBLE);
                        hasFile3 = true;
                        ft = Picasso.get().load(attachedFile3);
                        ft.resize(size, size);
                        ft.into(button_file_3);
                        break;
                    case 4:
                        attachedFile4 = new File(selectedImagePath);
                        button_overlay_file_4.setVisibility(View.VISIBLE);
                        hasFile4 = true;
                        ft = Picasso.get().load(attachedFile4);
                        ft.resize(size, size);
                        ft.into(button_file_4);
                        break;
                    case 5:
                        attachedFile5 = new File(selectedImagePath);
                        button_overlay_file_5.setVisibility(View.VISIBLE);
                        hasFile5 = true;
                        ft = Picasso.get().load(attachedFile5);
                        ft.resize(size, size);
                        ft.into(button_file_5);
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {
                // Any failure, including a null path, ends here with an error message instead of a
                // crash. Fields assigned before the failure keep their new values.
                e.printStackTrace();
                showError("Ошибка при выборе файла");
            }
        }
    }

    /**
     * Only the first permission in the array is examined, and requestCode is the slot number
     * passed by pickImage. If the camera is denied, pickImage runs again with skipCamera set, so
     * the gallery still opens. If storage is denied, only an error is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty permissions array gives nothing to act on.
        if (permissions.length == 0) {
            return;
        }
        if (permissions[0].equals(Manifest.permission.CAMERA)) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage(requestCode, false);
            } else {
                pickImage(requestCode, true);
            }
        }
        if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage(requestCode, false);
            } else {
                showError("Ошибка доступа");
            }
        }
    }


    @Override
    public void showContact(String contact) {
        // The profile's phone or email goes into the contact field. null leaves the field unchanged.
        if (contact != null) {
            edittext_contact.setText(contact);
        }
    }

    /**
     * index selects the field: 0 is region, 1 contact, 2 reply contact and 3 question, and any
     * other value does nothing. state true paints the hint in the error color with the error
     * border. false restores the turquoise hint and the normal border.
     */
    @Override
    public void showAlertActionState(int index, boolean state) {
        EditText attachEditText;
        switch (index) {
            case 0:
                attachEditText = edittext_region;
                break;
            case 1:
                attachEditText = edittext_contact;
                break;
            case 2:
                attachEditText = edittext_replayCommunication;
                break;
            case 3:
                attachEditText = edittext_question;
                break;
            default:
                return;
        }
        if (state) {
            attachEditText.setHintTextColor(color_error);
            attachEditText.setBackgroundDrawable(shape_border_error);
        } else {
            attachEditText.setHintTextColor(color_turquoise);
            attachEditText.setBackgroundDrawable(shape_border);
        }
    }

    /**
     * Closes the form by popping the fragment back stack rather than showing any progress
     * indicator.
     */
    @Override
    public void showProgress() {
        getFragmentManager().popBackStack();
    }

    /**
     * The binding calls this when spinner_feedback changes, and spin is not used. Position 0 sets
     * a phone mask and phone keyboard, and position 1 sets an email hint with no mask. Both ask
     * presenter25 for contact info of that kind. Position 2 hides the field, and other positions
     * change nothing.
     */
    public void spinnerItemSelected(Spinner spin, int position) {
        switch (position) {
            case 0 :
                edittext_contact.setVisibility(View.VISIBLE);
                edittext_contact.setHint(null);
                edittext_contact.setMask("8 ### ###-##-##");
                edittext_contact.setInputType(InputType.TYPE_CLASS_PHONE);
                presenter25.showContactInfo(0);
                break;
            case 1:
                edittext_contact.setVisibility(View.VISIBLE);
                edittext_contact.setMask(null);
                edittext_contact.setHint(R.string.notification_message_edittext_contact_email);
                edittext_contact.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                presenter25.showContactInfo(1);
                break;
            case 2 :
                edittext_contact.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Pairs with attachView in onCreate, and runs after super.onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter25.detachView();
    }
}
