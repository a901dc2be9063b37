/*
 * Shows an update notice built from a critical flag and an HTML message passed as arguments, with
 * an update button that opens the app's store page. Critical notices offer a close button that
 * ends the activity and its task; others offer a continue button that dismisses and calls the
 * callback. onViewCreated injects the presenter, reads the arguments and binds the views before
 * styling them. As the presenter's view, its progress and message calls lead to those same close,
 * continue and toast actions.
 */
package com.teldetor.novotek.novotek.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.di.app.AppComponentImpl;
import com.teldetor.novotek.novotek.di.module.FragmentModule;
import com.teldetor.novotek.novotek.listener.ClickListener;
import com.teldetor.novotek.novotek.presenter.report.ReportPresenter;
import com.teldetor.novotek.novotek.ui.mvp.profile.ProfileView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class UpdateNotificationDialog extends AppCompatDialogFragment implements ProfileView {
    @Inject
    ReportPresenter presenter;

    @BindView(R.id.update_button_update)
    Button button_update;
    @BindView(R.id.update_button_continue)
    Button button_continue;
    @BindView(R.id.update_button_close)
    Button button_close;

    @BindView(R.id.update_text_title)
    TextView text_title;
    @BindView(R.id.update_text_notification)
    HtmlTextView text_notification;
    /**
     * Filled from color resources by the view binding, so they stay zero until ButterKnife.bind
     * runs.
     */
    int color_yellow, color_red, color_black;

    private ClickListener callback;
    private boolean isCritical;
    private String updatesMessage;

    public UpdateNotificationDialog(ClickListener callback) {
        super();
        this.callback = callback;
    }

    // Used when the fragment manager restores the dialog; the callback is then gone
    public UpdateNotificationDialog() {
        this(null);
    }

    /**
     * Only sets one button to VISIBLE and never hides the other, so the layout's starting
     * visibility decides the rest; a non-critical notice also turns the title text black.
     */
    private void updateViews() {
        if (isCritical) {
            button_close.setVisibility(View.VISIBLE);
            text_title.setBackgroundColor(color_red);
        } else {
            button_continue.setVisibility(View.VISIBLE);
            text_title.setBackgroundColor(color_yellow);
            text_title.setTextColor(color_black);
        }

        text_notification.setHtml(updatesMessage);
    }

    private void openMarketPage() {
        // The market: scheme hands the request to a store app for this package; when no app
        // handles it, startActivity throws ActivityNotFoundException.
        String appUrl = "market://details?id=" + requireContext().getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        requireContext().startActivity(intent);
    }

    public static UpdateNotificationDialog newInstance(ClickListener callback) {
        return new UpdateNotificationDialog(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_update_notification, container, false);
    }

    /**
     * Called by the presenter, and by the back key when critical; closes the app for a critical
     * update and continues otherwise.
     */
    @Override
    public void showProgress() {
        if (isCritical)
            onCloseClick();
        else
            onContinueClick();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Has to come before presenter.attachView, since presenter stays null until inject sets
        // it.
        AppComponentImpl.builder()
                .appModule(new FragmentModule(this))
                .dependencies(NovatekApplication.from(requireActivity()).getAppComponent())
                .build()
                .inject(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments both keep their defaults: not critical, and a null message.
            isCritical = bundle.getBoolean("bundle_is_critical_update", false);
            updatesMessage = bundle.getString("bundle_updates_message");
        }

        // Binding before updateViews fills the buttons, texts and colors it uses.
        ButterKnife.bind(this, requireView());
        presenter.attachView(this);

        updateViews();
    }

    @Override
    public void showMessage(String message) {
        showError(message);
    }

    @Override
    public void hideProgress() {
        // Always continues, even for a critical update, unlike showProgress.
        onContinueClick();
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * finishAndRemoveTask needs API 21; older versions finish this activity and those below it
     * with the same affinity.
     */
    @OnClick(R.id.update_button_close)
    public void onCloseClick() {
        //Close this app
        if (Build.VERSION.SDK_INT >= 21)
            requireActivity().finishAndRemoveTask();
        else
            requireActivity().finishAffinity();
    }

    @OnClick(R.id.update_button_continue)
    public void onContinueClick() {
        // Detaching first stops the presenter from calling into a closing dialog; the callback
        // runs after dismiss and is skipped when the dialog was recreated without one.
        presenter.detachView();
        dismiss();
        if (callback != null)
            callback.onClick();
    }

    @OnClick(R.id.update_button_update)
    public void onUpdateClick() {
        openMarketPage();
    }

    @Override
    public void onResume() {
        super.onResume();

        Dialog dialog = getDialog();
        if (dialog != null) {
            //Set untouchable
            if (isCritical) {
                dialog.setCanceledOnTouchOutside(false);
                // Back cannot cancel a critical dialog: the key goes to showProgress, which closes
                // the app, and returning true consumes it.
                dialog.setOnKeyListener((dl, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        showProgress();
                        return true;
                    } else return false;
                });
            }

            //Remove dim and stretch to full width
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // No dim leaves the screen behind visible; the width and height only apply once
                // passed back through setAttributes.
                dialogWindow.setDimAmount(0f);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();

                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                dialogWindow.setAttributes(lp);
            }
        }
    }
}
