/*
 * Lets the user choose card, Google Pay or SBP payment for a Pay passed in the arguments. onCreate
 * injects and attaches the payment presenter and builds a Wallet payments client. onCreateView
 * binds the views, sets the title, asks the client whether Google Pay is ready in order to show or
 * hide its button, and reads the Pay. Each payment button sends the Pay to the presenter. The
 * presenter's view callbacks then replace the main content frame with the matching detail fragment
 * on the back stack.
 */
package com.teldetor.novotek.novotek.ui.fragment.pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.mvp.model.GooglePayRequest;
import com.teldetor.novotek.novotek.mvp.model.Pay;
import com.teldetor.novotek.novotek.mvp.model.PayRequest;
import com.teldetor.novotek.novotek.presentation.payment.PaymentPresenter;
import com.teldetor.novotek.novotek.ui.mvp.payment.PaymentRequestView;
import com.teldetor.novotek.novotek.utils.GooglePayRequests;

import org.json.JSONObject;

public class SelectPaymentTypeFragment extends BaseFragment implements PaymentRequestView {

    ImageButton google_pay;

    protected PaymentPresenter presenter;

    Activity activity;
    /**
     * Stays null until onCreateView reads the arguments, and the button handlers do nothing while
     * it is null.
     */
    private Pay pay;

    /**
     * Created in onCreate against the Wallet test environment and used only for the readiness
     * check.
     */
    private PaymentsClient paymentsClient;

    //Initialise the view
    private void setupScreen() {
        setToolbarTitle(activity, "Перейти к оплате");

        //Check if Gpay available
        checkGooglePayAvailable();
    }

    private void checkGooglePayAvailable() {
        JSONObject object = GooglePayRequests.buildIsReadyToPayRequest();
        // An empty request object leaves nothing to ask, so the button keeps the visibility set in
        // the layout.
        if (object.length() == 0) {
            return;
        }
        IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(object.toString());
        if (request == null) {
            return;
        }

        // The check is asynchronous: the listener runs later, showing the Google Pay button on
        // true and hiding it on false.
        paymentsClient.isReadyToPay(request).addOnCompleteListener(task -> {
            try {
                // getResult rethrows a failed task's ApiException, which the catch below absorbs.
                boolean assigned = task.getResult(ApiException.class);
                google_pay.setVisibility(assigned ? View.VISIBLE : View.GONE);
            } catch (ApiException|NullPointerException e) {
                // the button keeps its current visibility
            }
        });
    }

    static SelectPaymentTypeFragment newInstance(Pay pay) {
        SelectPaymentTypeFragment fragment = new SelectPaymentTypeFragment();
        Bundle args = new Bundle();
        args.putSerializable("bundle_object_pay", pay);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_pay_selet_type, container, false);
        ButterKnife.bind(this, view);
        // setupScreen uses activity and paymentsClient, which onCreate sets, so onCreate must have run
        // before this.
        setupScreen();

        Bundle args = getArguments();
        if (args == null) return view;

        // Read after setupScreen, which does not use the Pay.
        pay = (Pay) args.getSerializable("bundle_object_pay");
        return view;
    }

    @Override
    public void sendGooglePay(GooglePayRequest googlePayRequest) {
        FragmentTransaction trans = getFragmentManager().beginTransaction();
        trans.replace(R.id.main_content_frame, GooglePayDetailFragment.newInstance(googlePayRequest, pay),"tag_pay_google_fragment");
        trans.setTransition(4099); // FragmentTransaction.TRANSIT_FRAGMENT_FADE
        // Adding to the back stack lets Back return to this selection screen from the Google Pay
        // detail.
        trans.addToBackStack(null);
        trans.commit();
    }

    @Override
    public void sendPayment(PayRequest payRequest) {
        FragmentTransaction trans = getFragmentManager().beginTransaction();
        trans.replace(R.id.main_content_frame, PayDetailFragment.newInstance(payRequest),"tag_pay_detail_fragment");
        trans.setTransition(4099); // FragmentTransaction.TRANSIT_FRAGMENT_FADE
        trans.addToBackStack(null);
        trans.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity is captured before anything else, because the payments client built below
        // and setupScreen later both use it.
        activity = this.getActivity();
        this.getComponent().inject(this);
        presenter.attachView(this);

        Wallet.WalletOptions.Builder paymentsBuilder = new Wallet.WalletOptions.Builder();
        paymentsBuilder.setEnvironment(WalletConstants.ENVIRONMENT_TEST);
        paymentsClient = Wallet.getPaymentsClient(activity, paymentsBuilder.build());

        // Injection and the payments client are ready before the base class's onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showPaymentResult(String url, String message) {
        FragmentTransaction trans = getFragmentManager().beginTransaction();
        // The SBP detail receives the link and message from the presenter together with the Pay
        // chosen here.
        trans.replace(R.id.main_content_frame, SbpDetailFragment.newInstance(url, message, pay),"tag_pay_sbp_fragment");
        trans.setTransition(4099); // FragmentTransaction.TRANSIT_FRAGMENT_FADE
        trans.addToBackStack(null);
        trans.commit();
    }

    public void onCardPay(View view) {
        if (pay != null) {
            // Each of the three handlers ignores the clicked view and forwards the Pay to a
            // different presenter method.
            presenter.getPaymentRequest(pay);
        }
    }

    public void onGooglePay(View view) {
        if (pay != null) {
            presenter.payWithToken(pay);
        }
    }

    public void onSbp(View view) {
        if (pay != null) {
            presenter.getQrCode(pay);
        }
    }
}
