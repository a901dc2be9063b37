/*
 * Shows a string in a popup at the bottom of the activity window, and an OK view dismisses it.
 * Construction alone displays it: the constructor stores the activity and text, then calls show.
 * show inflates the layout, binds its views, sets the text and dismiss listener, and attaches the
 * popup to the window.
 */
package com.teldetor.novotek.novotek.ui.fragment.queue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;

public class QueueCodeDialog
{
    private String code;
    private Activity activity;
    private PopupWindow popupWindow;

    TextView text_queue;
    TextView text_code;
    TextView button_ok;

    public QueueCodeDialog(
            Activity activity,
            String code)
    {
        this.activity = activity;
        this.code = code;

        show();
    }

    public static QueueCodeDialog create(Activity activity, String code)
    {
        return new QueueCodeDialog(activity, code);
    }

    private void bindData()
    {
        text_code.setText(code);

        // popupWindow is assigned in show before bindData runs, so the listener has a window to
        // dismiss.
        button_ok.setOnClickListener(view -> popupWindow.dismiss());
    }

    public void show()
    {
        LayoutInflater layoutInflater
                = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.dialog_queue_code, null);

        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ButterKnife.bind(this, popupView);
        bindData();

        // The activity layout must contain a view with id toolbar. It only supplies the window,
        // and the gravity places the popup at the bottom centre.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        popupWindow.showAtLocation(toolbar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // These flags are changed after showAtLocation, so they take effect only through the
        // update() call that follows.
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();
    }
}
