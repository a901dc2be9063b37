/*
 * Shows a full-screen popup that asks the user to confirm marking notifications as read or
 * deleting them, then hands the chosen list to the delete presenter. The constructor attaches the
 * dialog to that presenter and then inflates and shows the popup at once. The binding class wires
 * the confirm button, the cancel button and the background layout to this class. The cancel
 * button, a background tap and showProgress all close the dialog through onButtonCancelClick. When
 * the presenter reports a new list, showAlerts forwards it to the list presenter if one was given,
 * and otherwise closes the detail presenter.
 */
package com.teldetor.novotek.novotek.ui.fragment.notification;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.presenter.notification.DeleteNotificationPresenter;
import com.teldetor.novotek.novotek.presenter.notification.NotificationDetailPresenter;
import com.teldetor.novotek.novotek.presenter.notification.NotificationListPresenter;
import com.teldetor.novotek.novotek.ui.mvp.alerts.AlertListView;
import com.teldetor.novotek.novotek.mvp.model.Notification;

import java.util.Collections;
import java.util.List;

public class NotificationConfirmationDialog implements AlertListView {

    /**
     * The view fields are filled by NotificationConfirmationDialog_ViewBinding from the inflated
     * layout and resources. It assigns them directly, so they must not be made private.
     */
    Button button_cancel;
    Button button_confirm;
    TextView notification_text;
    Drawable shape_border;
    Drawable shape_border_error;
    int color_error;
    int color_turquoise;

    private PopupWindow popupWindow;
    Activity activity;
    private DeleteNotificationPresenter confirmationPresenter;
    private NotificationListPresenter listPresenter;
    private NotificationDetailPresenter detailPresenter;
    /**
     * Picks both the texts shown by updateTexts and the presenter call made by
     * onButtonConfirmClick.
     */
    private NotificationAction type;
    /**
     * The notifications the confirmed action applies to; a single notification arrives as a
     * one-element list.
     */
    private List<Notification> notifications;

    /**
     * The list screen passes a list presenter and a null detail presenter, and the detail screen
     * does the reverse; showAlerts chooses its branch by whether listPresenter is null. The
     * constructor returns only after the popup is on screen.
     */
    public NotificationConfirmationDialog(Activity activity, DeleteNotificationPresenter confirmationPresenter,
                                           NotificationListPresenter listPresenter,
                                           NotificationDetailPresenter detailPresenter,
                                           NotificationAction type, List<Notification> notifications){

        this.confirmationPresenter = confirmationPresenter;
        this.listPresenter = listPresenter;
        this.detailPresenter = detailPresenter;
        // The view is attached before show(), so the presenter already has this dialog as its view
        // when the popup appears.
        this.confirmationPresenter.attachView(this);
        this.notifications = notifications;
        this.type = type;
        this.activity = activity;
        show();
    }

    public static NotificationConfirmationDialog create(Activity activity, DeleteNotificationPresenter confirmationPresenter,
                                                        NotificationListPresenter listPresenter,
                                                        NotificationDetailPresenter detailPresenter,
                                                        NotificationAction type, Notification notification){

        // Wraps the one notification in an immutable single-element list, so both factories end in
        // the same constructor.
        return new NotificationConfirmationDialog(activity, confirmationPresenter, listPresenter, detailPresenter,
                type, Collections.singletonList(notification));
    }

    public static NotificationConfirmationDialog create(Activity activity, DeleteNotificationPresenter confirmationPresenter,
                                                        NotificationListPresenter listPresenter,
                                                        NotificationDetailPresenter detailPresenter,
                                                        NotificationAction type, List<Notification> notifications){

        return new NotificationConfirmationDialog(activity, confirmationPresenter, listPresenter, detailPresenter,
                type, notifications);
    }

    /**
     * The message text depends on type. The confirm label stays the generic confirm string unless
     * the type is DELETE_NOTIFICATION, which switches it to the delete label. For example,
     * DELETE_MULTIPLY_NOTIFICATION shows the delete-all text under a plain confirm label.
     */
    private void updateTexts(){
        int text;
        int button = R.string.notification_confirm_button_confirm;
        switch (type){
            case MARK_AS_READ:
                text = R.string.notification_confirm_text_mark_as_read;
                break;
            case DELETE_NOTIFICATION:
                text = R.string.notification_confirm_text_delete;
                button = R.string.notification_confirm_button_delete;
                break;
            case DELETE_MULTIPLY_NOTIFICATION:
                text = R.string.notification_confirm_text_delete_all;
                break;
            default:
                // show() calls this method before showAsDropDown, so an unhandled type throws
                // before the popup is displayed.
                throw new IllegalStateException("Unexpected value: " + type);
        }
        // The fields are null until ButterKnife.bind has run, which is why show() binds first and
        // calls this method second.
        notification_text.setText(text);
        button_confirm.setText(button);
    }

    /**
     * The presenter calls this once its request has answered, as the signal to close. The dialog
     * detaches and dismisses, which leaves hideProgress nothing to do.
     */
    @Override
    public void showProgress() {
        onButtonCancelClick();
    }

    @Override
    public void hideProgress() {
        // ничего не делаем
    }

    @Override
    public void showError(String errorMessage) {
        // Errors use the short toast duration, while showMessage uses the long one.
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Inflates the layout with no parent, creates a popup that fills the window, binds the views,
     * sets the texts and then anchors the popup under the activity's toolbar.
     */
    public void show() {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.dialog_notification_confirmation, null);
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Fills the view fields and installs the click listeners through the matching ViewBinding
        // class.
        ButterKnife.bind(this, popupView);

        updateTexts();

        // The activity layout must contain R.id.toolbar, because it is the anchor for the popup.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height  = size.y;
        // The popup drops a fifth of the display height below the toolbar; on a display 1920 px
        // tall, that is 1920 / 5 = 384 px.
        popupWindow.showAsDropDown(toolbar, 0, height / 5);
        // These flags are set after the popup is already shown, so update() is needed to apply
        // them to the live window.
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();
    }

    @Override
    public void showAlerts(List<Notification> notifications) {
        // Only the list screen supplies listPresenter, so there the refreshed list is shown; on
        // the detail screen the detail presenter is closed instead.
        if(listPresenter != null) {
            listPresenter.showList(notifications);
        } else {
            detailPresenter.close();
        }
    }

    /**
     * The presenter is detached before the popup goes away.
     */
    public void onButtonCancelClick(){
        confirmationPresenter.detachView();
        popupWindow.dismiss();
    }

    /**
     * Both delete types send the whole list to deleteNotifications. Any type not listed here does
     * nothing, and the dialog stays open after either call.
     */
    public void onButtonConfirmClick(){
        switch (type){
            case DELETE_NOTIFICATION:
            case DELETE_MULTIPLY_NOTIFICATION:
                confirmationPresenter.deleteNotifications(notifications);
                break;
            case MARK_AS_READ:
                confirmationPresenter.markAsRead(notifications);
                break;
        }
    }

    /**
     * The binding routes taps on the container layout here, so tapping the background cancels the
     * dialog.
     */
    public void onClick(){
        onButtonCancelClick();
    }

}
