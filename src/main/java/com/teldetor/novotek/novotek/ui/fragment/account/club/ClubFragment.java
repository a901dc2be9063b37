/*
 * Shows the club page as HTML in a WebView. onCreate injects and attaches the presenter, and
 * onCreateView sets the title, configures the WebView and calls fetchClub. showDetails renders
 * whatever HTML string the presenter delivers.
 */
package com.teldetor.novotek.novotek.ui.fragment.account.club;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.presenter.club.ClubPresenter;
import com.teldetor.novotek.novotek.view.details.DetailsView;

public class ClubFragment extends BaseFragment implements DetailsView {

    ClubPresenter presenter;

    WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_club, container, false);
        ButterKnife.bind(this, view);

        setToolbarTitle(requireActivity(), "Клуб ТЕПЛОСЕТЬ-\nЗаречный");

        presenter.attachView(this);

        // JavaScript is enabled for the loaded page, and pinch zoom works while the on-screen zoom
        // buttons are hidden.
        WebSettings sett = webView.getSettings();
        sett.setJavaScriptEnabled(true);
        sett.setBuiltInZoomControls(true);
        sett.setDisplayZoomControls(false);

        // A plain WebChromeClient handles chrome-side events such as JavaScript dialogs with
        // default behavior.
        webView.setWebChromeClient(new WebChromeClient());

        presenter.fetchClub();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showDetails(String data) {
        // The data is loaded as a UTF-8 HTML string with empty base and history URLs, so relative
        // links in the markup have nothing to resolve against.
        webView.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
    }
}
