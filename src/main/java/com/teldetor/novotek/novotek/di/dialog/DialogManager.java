/*
 * Holds shared dialog and connectivity helpers: one reusable progress dialog, one update-notice
 * fragment and a network check. showProgress builds the progress dialog lazily from the calling
 * activity and keeps it until dismissProgress clears it, so a later activity reuses the first
 * dialog unless a dismiss comes in between. showUpdateNotification keeps the last fragment plus a
 * shown flag to limit repeat notices. The alias methods near the end forward to these calls
 * unchanged.
 */
package com.teldetor.novotek.novotek.di.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.listener.ClickListener;
import com.teldetor.novotek.novotek.ui.dialog.UpdateNotificationDialog;

public class DialogManager {
    /**
     * Used only for the connectivity lookup; dialogs are built from the activity passed to each
     * call.
     */
    private Context context;
    /**
     * progressDialog and progressView are created together in createProgressDialog; showProgress
     * rewrites the message TextView inside progressView on each call.
     */
    private Dialog progressDialog;
    private View progressView;
    private UpdateNotificationDialog updateDialog;
    /**
     * Set by the first update notice and never reset, so from then on only critical notices can
     * replace a fragment that is no longer added.
     */
    private boolean updateShown = false;

    public DialogManager(Context context) {
        this.context = context;
    }

    /**
     * Inflates with a null root because the AlertDialog supplies the parent. SRC_IN keeps the
     * spinner's shape but replaces its colour. Cancelable lets the back key cancel and fire the
     * listener set in showProgress, while touches outside are ignored.
     */
    private void createProgressDialog(Activity activity) {
        progressView = LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null);
        ProgressBar progressBar = progressView.findViewById(R.id.progressBar);
        Drawable progressDrawable = progressBar.getIndeterminateDrawable();
        progressDrawable.setColorFilter(ContextCompat.getColor(activity, R.color.colorCyan), PorterDuff.Mode.SRC_IN);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setView(progressView);
        progressDialog = builder.create();
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Does nothing for a finishing activity. An existing dialog is reused, and its cancel listener
     * and message are replaced each time, so the latest call's listener wins.
     */
    public void showProgress(Activity activity, String message, DialogInterface.OnCancelListener listener) {
        try {
            if (!activity.isFinishing()) {
                if (progressDialog == null) {
                    createProgressDialog(activity);
                }
                progressDialog.setOnCancelListener(listener);
                TextView messageTv = progressView.findViewById(R.id.message);
                messageTv.setText(message);
                progressDialog.show();
            }
        } catch (Exception e) {
            // On any exception from the block above, a fresh dialog is built for this activity and
            // shown. This retry skips the isFinishing check, and anything it throws reaches the
            // caller.
            e.printStackTrace();
            createProgressDialog(activity);
            TextView messageTv = progressView.findViewById(R.id.message);
            messageTv.setText(message);
            progressDialog.setOnCancelListener(listener);
            progressDialog.show();
        }
    }

    public void showUpdateNotification(AppCompatActivity activity, boolean isCriticalUpdate, String updatesMessage) {
        showUpdateNotification(activity, isCriticalUpdate, updatesMessage, null);
    }

    public void showUpdateNotification(AppCompatActivity activity, boolean isCriticalUpdate, String updatesMessage, ClickListener clickListener) {
        // A new dialog is created when none exists, or when updateDialog.isAdded() is false and either
        // nothing has been shown yet or this update is critical. So a non-critical notice appears
        // at most once per DialogManager, while a critical one can appear again.
        if (updateDialog == null || (!updateDialog.isAdded() && (!updateShown || isCriticalUpdate))) {
            updateShown = true;
            // The click listener goes to newInstance, while the critical flag and message travel
            // in the arguments Bundle under these two keys, which the dialog must read back by the
            // same names.
            updateDialog = UpdateNotificationDialog.newInstance(clickListener);
            Bundle bundle = new Bundle();
            bundle.putBoolean("bundle_is_critical_update", isCriticalUpdate);
            bundle.putString("bundle_updates_message", updatesMessage);
            updateDialog.setArguments(bundle);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // The null tag means the fragment cannot be found by tag later, so updateDialog is the
            // only handle to it.
            updateDialog.show(fragmentManager, null);
        }
    }

    /**
     * Uses the constructor context, not an activity. getActiveNetworkInfo gives null when there is
     * no active network, and that yields false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager =
               (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared so the next showProgress inflates a new dialog for its own activity, even
            // when the dialog was already cancelled and no longer showing.
            progressDialog = null;
        }
    }

    // Other names the presenters use for the same calls
    public void show(Activity activity, String message, DialogInterface.OnCancelListener listener) { showProgress(activity, message, listener); }
    public void showProgressDialog(Activity activity, String message, DialogInterface.OnCancelListener listener) { showProgress(activity, message, listener); }
    public void showLoading(Activity activity, String message, DialogInterface.OnCancelListener listener) { showProgress(activity, message, listener); }
    public void hide() { dismissProgress(); }
    public void hideProgress() { dismissProgress(); }
    public void hideProgressDialog() { dismissProgress(); }
    public void hideLoading() { dismissProgress(); }
    public void dismiss() { dismissProgress(); }
    public boolean isNetworkAvailable() { return isNetworkConnected(); }
    public boolean isConnected() { return isNetworkConnected(); }
    public boolean isOnline() { return isNetworkConnected(); }
    public void showUpdateDialog(AppCompatActivity activity, boolean isCriticalUpdate, String updatesMessage) { showUpdateNotification(activity, isCriticalUpdate, updatesMessage); }
    public void showUpdateDialog(AppCompatActivity activity, boolean isCriticalUpdate, String updatesMessage, ClickListener clickListener) { showUpdateNotification(activity, isCriticalUpdate, updatesMessage, clickListener); }

    // False while a progress dialog is showing, so that only one token refresh runs at a time
    public boolean canShow() {
        // True when no dialog has been built yet, or when the kept one is off screen, for example
        // after the user cancelled it with back.
        return progressDialog == null || !progressDialog.isShowing();
    }
}
