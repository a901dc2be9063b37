/*
 * Shows a statistics result. newInstance stores the HTML string in the fragment arguments, and
 * onViewCreated reads it back, wraps it with ThemeUtils.wrapInHtml and loads it into a WebView
 * whose background matches the theme's window background.
 */
package com.teldetor.novotek.novotek.ui.fragment.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.utils.ThemeUtils;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;

public class StatsInfoFragment extends BaseFragment {

    Button close;
    WebView webView;

    public static StatsInfoFragment newInstance(String html) {
        StatsInfoFragment fragment = new StatsInfoFragment();

        Bundle bundle = new Bundle();
        // Arguments are kept when the fragment is recreated, so the HTML survives where a plain
        // field would not.
        bundle.putString("keyStatsHtml", html);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_stats_info, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        close.setOnClickListener(v -> showProgress());
        // Set before loading so that any area the page leaves uncovered shows the theme
        // background.
        webView.setBackgroundColor(ThemeUtils.resolveThemeAttribute(requireContext(), android.R.attr.windowBackground));

        Bundle bundle = getArguments();
        // With no arguments or no HTML under the key, nothing is loaded and the WebView stays
        // empty.
        if (bundle != null) {
            String html = bundle.getString("keyStatsHtml");
            if (html != null) {
                // Base and history URLs are empty, and the content is passed as text/html in
                // UTF-8.
                webView.loadDataWithBaseURL("", ThemeUtils.wrapInHtml(requireContext(), html), "text/html", "UTF-8", "");
            }
        }
    }



}
