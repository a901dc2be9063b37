/*
 * Shows an HTML string in a WebView inside an AlertDialog, with a button that dismisses it;
 * setMessage supplies the string before showing, and the saved state carries it so a recreated
 * dialog can draw it again.
 */
package com.teldetor.novotek.novotek.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.utils.ThemeUtils;

public class MessageDialog extends DialogFragment {
    private static final String KEY_MESSAGE = "message";
    private String message;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The current field is the fallback when the saved bundle holds no message.
            message = savedInstanceState.getString(KEY_MESSAGE, message);
        }
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_message, null);
        WebView webView = (WebView) dialogView.findViewById(R.id.webview);
        // Paints the WebView with the theme's window background so the page blends with the
        // dialog.
        webView.setBackgroundColor(ThemeUtils.resolveThemeAttribute(requireContext(), android.R.attr.windowBackground));
        webView.loadDataWithBaseURL(null, message, "text/html", "UTF-8", null);
        Button button = (Button) dialogView.findViewById(R.id.button);
        button.setOnClickListener(m -> dismiss());
        return new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .create();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreateDialog; without it a dialog rebuilt after a
        // configuration change would lose its text.
        outState.putString(KEY_MESSAGE, message);
    }
}
