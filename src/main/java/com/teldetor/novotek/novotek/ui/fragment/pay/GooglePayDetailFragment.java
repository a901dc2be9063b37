/*
 * Runs a Google Pay payment for one order and shows any follow-up bank page in a WebView.
 * newInstance stores the request and the Pay in the arguments, onCreateView reads them back and
 * prepares the WebView, and onViewCreated builds the payment request from pay and opens the Google
 * Pay sheet. The sheet's result comes back through onActivityResult, which passes the token to
 * GooglePayPresenter. The presenter answers through showProcessorResult, which either reports the
 * outcome or posts a form to the returned ACS URL. The WebView then watches for the request's
 * return or fail URL, and the presenter is attached in onCreate and detached in onDestroy.
 */
package com.teldetor.novotek.novotek.ui.fragment.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.Wallet;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.mvp.model.GooglePayRequest;
import com.teldetor.novotek.novotek.mvp.model.Pay;
import com.teldetor.novotek.novotek.mvp.model.PaymentProcessorResponse;
import com.teldetor.novotek.novotek.presentation.payment.GooglePayPresenter;
import com.teldetor.novotek.novotek.ui.mvp.payment.PaymentProcessorView;
import com.teldetor.novotek.novotek.utils.GooglePayRequests;

import im.delight.android.webview.AdvancedWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayDetailFragment extends BaseFragment implements PaymentProcessorView {

    Activity activity;
    GooglePayPresenter googlePayPresenter;

    /**
     * Read from the arguments in onCreateView. It holds the return and fail URLs that the WebView
     * client checks, and it is passed to the presenter together with the token.
     */
    private GooglePayRequest request;
    /**
     * Built in onCreate, so it exists before onViewCreated uses it to load payment data.
     */
    private com.google.android.gms.wallet.PaymentsClient paymentsClient;
    /**
     * Read from the arguments in onCreateView, so it is already set when onViewCreated builds the
     * payment JSON from it.
     */
    protected Pay pay;

    /**
     * Used both for the ACS form post and for catching the return and fail URLs.
     */
    AdvancedWebView webView;

    // The shared toolbar of BaseFragment, then this screen's home button and title
    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        showHomeButton();
        setToolbarTitle(activity, "Оплатить через Google Pay");
    }

    /**
     * Both objects travel as Serializable under fixed keys that onCreateView reads back. Note that
     * the Google Pay request is stored under the "order_id" key.
     */
    public static GooglePayDetailFragment newInstance(GooglePayRequest request, Pay pay) {

        GooglePayDetailFragment fragment = new GooglePayDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("bundle_object_order_id", request);
        args.putSerializable("bundle_object_pay", pay);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_pay_web_view, container, false);
        ButterKnife.bind(this, rootView);
        setupToolbar();

        Bundle arguments = getArguments();
        // Without arguments, the view is returned with no request or pay read and no WebView
        // client installed.
        if(arguments == null) return rootView;

        request = (GooglePayRequest) arguments.getSerializable("bundle_object_order_id");
        pay = (Pay) arguments.getSerializable("bundle_object_pay");

        //Настраиваем webView
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webView.setWebChromeClient(new WebChromeClient());
        // Each navigation is checked against the request's URLs, and a match returns true so the
        // WebView does not load that page. The return URL is tested first, so a URL that contains
        // both the return and the fail URL counts as success.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //Когда возвращается по ссылке возврата, значит пришел ответ
                if(GooglePayDetailFragment.this.request.getReturnUrl() != null &&
                        url.contains(GooglePayDetailFragment.this.request.getReturnUrl())) {

                    showMessage(getString(R.string.pay_google_success_text));
                    hideProgress();
                    return true;

                } if(GooglePayDetailFragment.this.request.getFailUrl() != null &&
                        url.contains(GooglePayDetailFragment.this.request.getFailUrl())) {

                    showMessage("Ошибка");
                    showProgress();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 42 is the request code used when opening the Google Pay sheet
        if (requestCode == 42) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // The token sits under paymentMethodData.tokenizationData.token in the
                    // PaymentData JSON. A missing key throws JSONException, which is only printed,
                    // so the presenter is not called.
                    String json = PaymentData.getFromIntent(data).toJson();
                    try {
                        JSONObject paymentMethodData = new JSONObject(json).getJSONObject("paymentMethodData");
                        String token = paymentMethodData
                                .getJSONObject("tokenizationData")
                                .getString("token");
                        googlePayPresenter.processGooglePay(token, request, pay);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    showProgress();
                    break;
                // Result code 1 shows the error from the returned status. The presenter
                // is not called.
                case 1:
                    com.google.android.gms.common.api.Status status =
                            com.google.android.gms.wallet.AutoResolveHelper.getStatusFromIntent(data);
                    showMessage(getString(R.string.pay_google_error_text,
                            status != null ? status.getStatusMessage() : ""));
                    showProgress();
                    break;
                default:
                    // Do nothing.
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so pay already holds the argument value. An empty JSON
        // object from the builder means no request could be made: progress is shown and the sheet
        // is not opened.
        final JSONObject paymentDataRequestJson = GooglePayRequests.buildPaymentRequest(pay);
        if (paymentDataRequestJson.length() == 0) {
            showProgress();
            return;
        }
        PaymentDataRequest request =
                PaymentDataRequest.fromJson(paymentDataRequestJson.toString());
        if (request != null) {

            // resolveTask shows the Google Pay sheet and delivers its result, with request code
            // 42, to onActivityResult of the given activity.
            AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(request),
                    getActivity(), 42);

        }
    }

    @Override
    public void showProcessorResult(PaymentProcessorResponse response) {
        // Success without an ACS URL ends the payment here. Success with one needs the bank step
        // in the WebView. Failure shows the response's error message inside the error string.
        if (response.isSuccess()) {
            if (response.getData().getAcsUrl() == null) {
                showMessage(getString(R.string.pay_google_success_text));
                hideProgress();
            } else {
                postToAcs(response.getData());
            }
        } else {
            showMessage(getString(R.string.pay_google_error_text,
                    response.getErrorMessage()));
            showProgress();
        }
    }

    /**
     * Posts the 3-D Secure form fields to the ACS URL inside the WebView. PaReq and TermUrl are
     * URL-encoded as UTF-8, so a PaReq of "a+b=" is sent as "a%2Bb%3D", while the order id is
     * appended unencoded. The header makes the server read the body as a form, and any later
     * navigation to the return or fail URL is caught by the WebView client.
     */
    private void postToAcs(PaymentProcessorResponse.PaymentData data) {
        webView.addHttpHeader("Content-Type", "application/x-www-form-urlencoded");
        try {
            String postData = "PaReq=" + URLEncoder.encode(data.getPaReq(), "UTF-8") +
                    "&TermUrl=" + URLEncoder.encode(data.getTermUrl(), "UTF-8") +
                    "&MD=" + data.getOrderId();
            webView.postUrl(data.getAcsUrl(), postData.getBytes());
        } catch (UnsupportedEncodingException e) {
            // do nothing
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // activity must be stored before setupToolbar uses it. Injection must happen before
        // attachView, because it fills googlePayPresenter.
        activity = getActivity();
        getComponent().inject(this);
        googlePayPresenter.attachView(this);
        Wallet.WalletOptions.Builder optionsBuilder = new Wallet.WalletOptions.Builder();
        optionsBuilder.setEnvironment(1);
        paymentsClient = Wallet.getPaymentsClient(activity, optionsBuilder.build());
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in onCreate.
        googlePayPresenter.detachView();
    }


}
