/*
 * Collects a name and a phone number for a callback request, passes them to the injected
 * presenter, and shows the server's reply in a dialog. onCreate injects the presenter, attaches
 * this fragment as its view and caches the field colors and backgrounds. onCreateView binds the
 * views and sets up the toolbar and the phone keyboard. The presenter answers through
 * setFieldError, which marks the name (0) or phone (1) field, and through showServerMessage, whose
 * OK button leaves the form by popping the back stack. onDestroy detaches the presenter.
 */
package com.teldetor.novotek.novotek.ui.fragment.communications;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.ui.presenter.form.MessagePresenter;
import com.teldetor.novotek.novotek.view.form.FormView;
import com.teldetor.novotek.novotek.ui.customView.MaskedEdit.MaskedEditText;
import com.teldetor.novotek.novotek.utils.ThemeUtils;

public class CallBackFragment extends BaseFragment implements FormView {

    /**
     * Assigned while getComponent().inject(this) runs in onCreate, so it is null before then;
     * injection must therefore come before attachView.
     */
    MessagePresenter presenter;

    TextView call_back_text_descr;
    TextView call_back_text_name;
    TextView call_back_text_phone;

    EditText edittext_name;
    MaskedEditText edittext_phone;

    Button button_send;

    Activity activity;
    /**
     * These look values are resolved once in onCreate, and setFieldError swaps them onto a field.
     */
    private int hintColorNormal;
    private int hintColorError;
    private Drawable backgroundNormal;
    private int textColor;
    private Drawable backgroundError;


    /**
     * Reads bound views, so it must run after ButterKnife.bind. It also uses activity, which onCreate
     * assigns.
     */
    private void setupViews() {
        showHomeButton();
        setToolbarTitle(
                activity,
                "Заказать обратный звонок"
        );

        edittext_phone.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_call_back, container, false);
        // Binding must come before setupViews, which reads edittext_phone.
        ButterKnife.bind(this, view);

        setupViews();
        return view;
    }

    /**
     * Called by the bound send button. Example: a phone field showing (555) 123-4567 is sent as
     * 5551234567. The name is passed unchanged, even when empty.
     */
    public void onClick(View view) {
        // the phone is sent as digits only
        presenter.submitMessage(
                edittext_name.getText().toString(),
                String.valueOf(edittext_phone.getText()).replaceAll("\\D+", ""));
    }

    /**
     * Only one quote at each end is removed, so a reply wrapped in quotes loses those two but
     * keeps any inner quotes. Pressing OK calls showProgress, which closes this screen.
     */
    @Override
    public void showServerMessage(String message) {
        // strips surrounding quotes from the message
        new AlertDialog.Builder(getContext())
                .setTitle("")
                .setMessage(message.replaceAll("^\"|\"$", ""))
                .setPositiveButton(
                        R.string.dialog_button_ok,
                        (dialogInterface, i) -> showProgress())
                .show();
    }

    @Override
    public void showProgress() {
        // Pops the back-stack entry that opened this form, returning to the previous screen.
        getFragmentManager().popBackStack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = this.getActivity();
        getComponent().inject(this);
        presenter.attachView(this);

        hintColorNormal = ContextCompat.getColor(requireContext(), R.color.color_edit_text);
        hintColorError = ContextCompat.getColor(requireContext(), R.color.colorRed);
        backgroundNormal = ContextCompat.getDrawable(requireContext(), R.drawable.background_edit_text);
        backgroundError = ContextCompat.getDrawable(requireContext(), R.drawable.shape_rectangle_hollow_red);
        textColor = ThemeUtils.resolveThemeAttribute(requireContext(), android.R.attr.textColorPrimary);

        super.onCreate(savedInstanceState);
    }

    /**
     * Index 0 selects the name field and 1 the phone field; any other index is ignored. Example:
     * setFieldError(1, true) paints the phone text and hint red and gives it the red outline,
     * while setFieldError(1, false) restores the theme text color, the normal hint color and the
     * normal background.
     */
    @Override
    public void setFieldError(int i, boolean z) {
        EditText editText = null;
        switch (i) {
            case 0:
                editText = edittext_name;
                break;
            case 1:
                editText = edittext_phone;
                break;
        }
        if (editText != null) {
            if (z) {
                editText.setTextColor(hintColorError);
                editText.setHintTextColor(hintColorError);
                editText.setBackground(backgroundError);
            } else {
                editText.setTextColor(textColor);
                editText.setHintTextColor(hintColorNormal);
                editText.setBackground(backgroundNormal);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
