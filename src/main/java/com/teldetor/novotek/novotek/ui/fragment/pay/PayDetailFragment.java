/*
 * Shows a card payment page in a WebView, built from a PayRequest passed in the fragment
 * arguments. onCreateView prepares the WebView, then, depending on the request type, either posts
 * the request data with its headers to the request URL or simply loads that URL. Certificate
 * errors are accepted only when the server's certificate equals one stored as a raw resource;
 * loadCertificate and certificateFromSsl turn both into comparable Certificate objects. Navigation
 * to the request's backref URL marks the end of the payment.
 */
package com.teldetor.novotek.novotek.ui.fragment.pay;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.mvp.model.Header;
import com.teldetor.novotek.novotek.mvp.model.PayRequest;

import im.delight.android.webview.AdvancedWebView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public class PayDetailFragment extends BaseFragment {

    /**
     * Set in onCreate. It is used for the toolbar title and for opening the raw certificate
     * resource.
     */
    Activity activity;

    /**
     * These four colors are filled in by PayDetailFragment_ViewBinding.
     */
    int color_darkBlue;
    int color_toolbarTitle;
    int color_error;
    int color_turquoise;

    private PayRequest request;

    AdvancedWebView webView;

    // The shared toolbar of BaseFragment, then this screen's home button and title
    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        showHomeButton();
        setToolbarTitle(activity, "Оплатить банковской картой");
    }

    /**
     * Parses an X.509 certificate from a raw resource. A parse failure is logged and yields null,
     * and the stream is closed in either case.
     */
    public static Certificate loadCertificate(int rawResId, Context context) {
        InputStream inputStream = context.getResources().openRawResource(rawResId);

        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            return certFactory.generateCertificate(inputStream);
        } catch (CertificateException e) {
            Log.e("psb", "exception", e);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                Log.e("psb", "exception", e);
            }
        }
        return null;
    }

    /**
     * Converts the WebView's SslCertificate into a java.security Certificate, using the bytes that
     * SslCertificate.saveState stores under "x509-certificate". It returns null when those bytes
     * are absent or do not parse.
     */
    public static Certificate certificateFromSsl(SslCertificate sslCertificate) {
        Bundle bundle = SslCertificate.saveState(sslCertificate);
        byte[] bytes = bundle.getByteArray("x509-certificate");
        if (bytes != null) {
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                return certificateFactory.generateCertificate(new ByteArrayInputStream(bytes));
            } catch (CertificateException e) {
                Log.e("psb", "exception", e);
            }
        }
        return null;
    }

    /**
     * The request is stored as a Parcelable under the key that onCreateView reads.
     */
    public static PayDetailFragment newInstance(PayRequest request) {
        PayDetailFragment fragment = new PayDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("bundle_object_pay", request);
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
        if(arguments == null) return rootView;

        request = arguments.getParcelable("bundle_object_pay");

        //Настраиваем webView
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                SslCertificate sslCertificate = error.getCertificate();
                Certificate certificate = loadCertificate(R.raw.psb, activity);
                if (certificate.equals(certificateFromSsl(sslCertificate))) {
                    handler.proceed();
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //Когда возвращается по ссылке, значит пришел ответ
                if(PayDetailFragment.this.request.getBackref() != null &&
                        PayDetailFragment.this.request.getBackref().length() > 1 &&
                        url.contains(PayDetailFragment.this.request.getBackref())) {

                    hideProgress();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        String data = request.getData();
        // Type 1 adds the request's headers first so they accompany the POST of the data. Type 2
        // is a plain load of the URL, and any other type loads nothing.
        if(request.getType() == 1) {

            for (Header h_itm : request.getHeadersList()) {
                webView.addHttpHeader(h_itm.name, h_itm.value);
            }

            webView.postUrl(request.getUrl(), data.getBytes());

        } else if(request.getType() == 2) {

            webView.loadUrl(request.getUrl());
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // activity must be stored before onCreateView calls setupToolbar and before the SSL check
        // opens the raw resource.
        activity = getActivity();
        getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
