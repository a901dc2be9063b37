/*
 * Confirmation dialog fragment with OK and Cancel buttons: OK hands the clicked dialog to
 * ExitConfirmListener, and Cancel dismisses the fragment.
 */
package com.teldetor.novotek.novotek.ui.fragment.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.teldetor.novotek.novotek.R;

public class ExitAgreementDialog extends DialogFragment {

  public interface ExitConfirmListener {
    void onConfirm(DialogInterface dialog);
  }

  private ExitConfirmListener listener;

  public static ExitAgreementDialog newInstance() {
    return new ExitAgreementDialog();
  }

  public void setListener(ExitConfirmListener listener) {
    this.listener = listener;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.app_name);
    // The listener is called with the dialog interface that was clicked; if no listener was set,
    // OK reports nothing.
    builder.setPositiveButton(R.string.dialog_button_ok, (dialog, id) -> {
      if (listener != null) listener.onConfirm(dialog);
    });
    // Calls the fragment's dismiss, which removes the fragment from its manager rather than only
    // closing the window.
    builder.setNegativeButton(R.string.dialog_button_cancel, (dialog, id) -> dismiss());
    builder.setMessage(R.string.agrement_exit_msg);

    return builder.create();
  }
}
