/*
 * Alert dialog fragment telling the user there is no connection, with a single OK button that
 * passes the dialog to NoConnectionListener.
 */
package com.teldetor.novotek.novotek.ui.fragment.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.teldetor.novotek.novotek.R;

public class NoConnectionDialog extends DialogFragment {

  public interface NoConnectionListener {
    void onConfirm(DialogInterface dialog);
  }

  private NoConnectionListener listener;

  public static NoConnectionDialog newInstance() {
    return new NoConnectionDialog();
  }

  public void setListener(NoConnectionListener listener) {
    this.listener = listener;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.app_name);
    // There is no negative button; only OK reaches the listener, and only when one has been set.
    builder.setPositiveButton(R.string.dialog_button_ok, (dialog, id) -> {
      if (listener != null) listener.onConfirm(dialog);
    });
    builder.setMessage(R.string.no_connection);

    return builder.create();
  }
}
