/*
 * Lets the user see and change how receipts are delivered, using three radio buttons that map to
 * delivery ids 0 to 2 and a WebView for HTML text. Once the layout is bound, the presenter is
 * asked to load the message text and the current delivery type. showCardStep checks the button for
 * an id, and showCardError renders a string in the WebView. The change button sends the checked id
 * to the presenter. While resumed, the fragment is registered with the application as its
 * connectivity listener, and setChecked(true) reloads the delivery type.
 */
package com.teldetor.novotek.novotek.ui.fragment.payment.delivery;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.presenter.bill.notice.DeliveryPresenter;
import com.teldetor.novotek.novotek.ui.mvp.pay.card.CardPayView;
import com.teldetor.novotek.novotek.utils.ThemeUtils;

public class PaymentDeliveryMainFragment extends BaseFragment implements CardPayView, CheckedListener {

    RadioButton radioButton_paper;
    RadioButton radioButton_lk;
    RadioButton radioButton_email;
    Button button_change;
    RadioGroup radioGroup;
    WebView webView;

    /**
     * Set by injection in onCreate, so it is non-null before onCreateView calls it. It is attached
     * in onCreate and detached in onDestroy.
     */
    DeliveryPresenter presenter;

    Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_payment_delivery_main, container, false);
        // Binding has to come before initViews and the presenter calls, because they read the
        // bound webView and radio buttons.
        ButterKnife.bind(this, view);

        initViews();

        presenter.loadKvitMessage();
        presenter.loadDeliveryType();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = getActivity();
        // Injection must precede attachView, which uses the injected presenter.
        getComponent().inject(this);
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching after super.onDestroy() ends the link that attachView opened in onCreate.
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is cleared again in onPause, so this fragment is registered only between
        // onResume and onPause.
        NovatekApplication.setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        NovatekApplication.setConnectivityListener(null);
        super.onPause();
    }

    private void initViews() {
        // Paints the WebView with the colour resolved from the theme's windowBackground attribute
        // before any HTML is loaded into it.
        webView.setBackgroundColor(ThemeUtils.resolveThemeAttribute(requireContext(), android.R.attr.windowBackground));

        initToolbar();
        setToolbarTitle(activity, "Способ доставки квитанций");
    }

    /**
     * Bound to the change button. Later checks override earlier ones, so if several buttons were
     * checked the highest id wins: with lk and email both checked the result is 2.
     */
    public void onClick(View view) {
        // 0 - paper, 1 - personal account, 2 - e-mail
        int deliveryId = -1;
        if (radioButton_paper.isChecked()) {
            deliveryId = 0;
        }
        if (radioButton_lk.isChecked()) {
            deliveryId = 1;
        }
        if (radioButton_email.isChecked()) {
            deliveryId = 2;
        }
        // The id stays -1 only when no button is checked, and in that case the presenter is not
        // called.
        if (deliveryId == -1) {
            showError("Выберите способ доставки");
            return;
        }
        presenter.changeDelivery(deliveryId);
    }

    /**
     * Any step other than 0, 1 or 2 leaves the current selection as it is.
     */
    @Override
    public void showCardStep(int step) {
        switch (step) {
            case 0:
                radioButton_paper.setChecked(true);
                break;
            case 1:
                radioButton_lk.setChecked(true);
                break;
            case 2:
                radioButton_email.setChecked(true);
                break;
        }
    }

    @Override
    public void showCardError(String error) {
        // The text is passed through ThemeUtils.wrapInHtml and rendered as UTF-8 HTML, replacing
        // whatever the WebView showed before.
        webView.loadDataWithBaseURL("", ThemeUtils.wrapInHtml(requireContext(), error), "text/html", "UTF-8", "");
    }

    /**
     * As the registered listener, a true value reloads the delivery type from the presenter. A
     * false value only shows the no-network message and leaves the radio buttons unchanged.
     */
    @Override
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            presenter.loadDeliveryType();
        } else {
            showError("Нет соединения с сетью");
        }
    }

    // The toolbar of this screen gets the home button; the title is set by the caller
    private void initToolbar() {
        showHomeButton();
    }
}
