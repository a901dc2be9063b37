/*
 * Shows a screen where the user types a name and a login, searches for a matching personal account
 * and can then add it. onCreate gets a SearchPresenter through the component and attaches this
 * view. ButterKnife then binds the layout's views in onCreateView. Each button passes both text
 * fields to the presenter, which answers through showSearchResult or showAccountError. Between
 * onResume and onPause the fragment is the application's connectivity listener and reports a lost
 * connection as an error.
 */
package com.teldetor.novotek.novotek.ui.fragment.account.management;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Optional;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.ui.presenter.main.delivery.SearchPresenter;
import com.teldetor.novotek.novotek.view.auth.AuthView;
import com.teldetor.novotek.novotek.listener.CheckedListener;

public class AccountAddFragment extends BaseFragment implements AuthView, CheckedListener {

    private Activity activity;
    EditText editTextLogin;
    EditText editTextName;
    TextView textLogin;
    TextView textName;
    TextView textResponse;
    Button buttonFind;
    Button buttonAdd;
    View resultContainer;
    /**
     * The two colours and two drawables are loaded by AccountAddFragment_ViewBinding from
     * resources, not looked up by this class.
     */
    int colorRed;
    int colorClickableText;
    Drawable shape_border;
    Drawable shape_border_error;

    /**
     * Assigned by AccountAddFragmentInjector.injectPresenter during getComponent().inject in
     * onCreate, so it is null before then.
     */
    SearchPresenter presenter;

    /**
     * Runs from onCreateView after binding and uses the activity captured in onCreate for the
     * title.
     */
    protected void setupToolbar() {
        super.setupToolbar();
        showHomeButton();
        setToolbarTitle(activity,"Лицевые счета");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_account_add, container, false);
        ButterKnife.bind(this, rootView);
        setupToolbar();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. inject sets presenter, so attachView before injection would fail on
        // a null presenter.
        activity = getActivity();
        getComponent().inject(this);
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate so the presenter stops calling back into this fragment
        // once it is destroyed.
        presenter.detachView();
    }

    @Override
    public void onPause() {
        // Unregisters so setChecked cannot fire while the fragment is paused; onResume registers
        // it again.
        NovatekApplication.setConnectivityListener(null);
        super.onPause();
    }

    /**
     * Both bound buttons land here; the view id picks the presenter call, and both calls take the
     * name field first and the login second.
     */
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_add_button_find:
                // The keyboard is hidden before the request so it does not cover the result area
                // that the presenter's callback fills.
                hideKeyboard(activity);
                presenter.searchSurname(String.valueOf(editTextName.getText()), String.valueOf(editTextLogin.getText()));
                break;
            case R.id.account_add_button_add:
                hideKeyboard(activity);
                presenter.searchLicenseAccount(String.valueOf(editTextName.getText()), String.valueOf(editTextLogin.getText()));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        NovatekApplication.setConnectivityListener(this);
    }

    @Override
    public void setChecked(boolean isConnected) {
        // Only a lost connection is reported; regaining it does nothing here, unlike the
        // management list, which reloads.
        if (!isConnected) {
            showError("Нет соединения с сетью");
        }

    }

    @Override
    public void showSearchResult(String response) {
        // A successful search shows the add button and styles the response as clickable text
        // inside the normal border.
        buttonAdd.setVisibility(View.VISIBLE);
        textResponse.setTextColor(colorClickableText);
        textResponse.setVisibility(View.VISIBLE);
        textResponse.setText(response);
        resultContainer.setBackground(shape_border);
    }

    @Override
    public void showAccountError(String name) {
        // A failed search hides the add button, so an account cannot be added straight after a
        // failed lookup, and shows the error string formatted with the given name.
        buttonAdd.setVisibility(View.GONE);
        textResponse.setTextColor(colorRed);
        textResponse.setVisibility(View.VISIBLE);
        textResponse.setText(getString(R.string.account_add_text_find_error, name));
        resultContainer.setBackground(ContextCompat.getDrawable(requireContext(),R.drawable.shape_rectangle_not_found));
    }
}
