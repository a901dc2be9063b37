package com.teldetor.novotek.novotek.ui.fragment.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.c_2;

import com.teldetor.novotek.novotek.R;

public class ExitAgreementDialog extends c_2 {

  public interface ExitConfirmListener {
    void onConfirm(DialogInterface dialog);
  }

  /**
   * Plain field, not kept in arguments. Until setListener is called, OK triggers no callback.
   */
  private ExitConfirmListener listener;

  public static ExitAgreementDialog newInstance() {
    return new ExitAgreementDialog();
  }

  public void setListener(ExitConfirmListener listener) {
    this.listener = listener;
  }

  @Override
  public Dialog n(Bundle savedInstanceState) {

    androidx.appcompat.app.c_2.a builder = new androidx.appcompat.app.c_2.a(y());
    builder.b(R.string.app_name);
    // The listener receives the dialog so it can decide how to close it.
    builder.b(R.string.dialog_button_ok, (dialog, id) -> {
      if (listener != null) listener.onConfirm(dialog);
    });
    builder.a(R.string.dialog_button_cancel, (dialog, id) -> H0());
    builder.a(R.string.agrement_exit_msg);

    return builder.a();
  }
}
