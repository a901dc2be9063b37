/*
 * Shows one tariff's details in a WebView with its start and end dates, and lets the user step to
 * the previous or next tariff. The tariff arrives as a parcelable in the arguments built by
 * newInstance. onCreateView reads it and asks the injected presenter to load its detail, and the
 * presenter answers through the TariffView callbacks below, which write HTML into the WebView, set
 * the navigation buttons, replace this fragment with a neighbour or pop the back stack. The
 * presenter must be injected and attached in onCreate before onCreateView uses it, and while
 * resumed the fragment reloads when connectivity returns.
 */
package com.teldetor.novotek.novotek.ui.fragment.tariff;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import anim.fragment.view.transition.DirectionalAnimation;
import anim.fragment.view.transition.EnterAnimation;
import anim.fragment.view.transition.ExitAnimation;

import butterknife.ButterKnife;
import butterknife.Optional;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.presenter.tariff.TariffDetailPresenter;
import com.teldetor.novotek.novotek.ui.mvp.tariff.TariffView;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.listener.ReloadListener;
import com.teldetor.novotek.novotek.mvp.model.Tariff;
import com.teldetor.novotek.novotek.utils.ThemeUtils;

public class TariffDetailFragment extends BaseFragment implements TariffView,
        ReloadListener, CheckedListener {

    WebView web_content;

    TextView text_date_start;

    TextView text_date_end;

    Button button_previous;

    Button button_next;

    TariffDetailPresenter presenter;

    /**
     * Null until onCreateView reads it from the arguments; the button handlers and the reconnect
     * reload pass it to the presenter, so they act on whatever was last read.
     */
    private Tariff tariff;

    /**
     * Resolved from color resources by the view binding; of the three, only color_gray is read in
     * this class, to paint a disabled navigation button.
     */
    int color_darkBlue, color_toolbarTitle, color_gray;

    /**
     * Captured in onCreate and used for the toolbar title and the isAuthorized check.
     */
    Activity activity;

    /**
     * Fragments are recreated through this no-argument constructor, so the tariff travels in the
     * argument Bundle rather than as a constructor parameter.
     */
    public TariffDetailFragment() {
        tariff = null;
    }

    /**
     * The direction picks the animation in onCreateAnimation: 1 to 4 give a directional animation
     * with a fade, and any other value (the list passes 0) gives none from this class.
     */
    public static TariffDetailFragment newInstance(Tariff tariff, int animationDirection) {
        TariffDetailFragment fragment = new TariffDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("bundle_object_tariff", tariff);
        args.putInt("bundle_fragment_animation_direction", animationDirection);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_tariff_detail, container, false);
        ButterKnife.bind(this, rootView);

        // Runs before the arguments are read, so the toolbar and WebView are set up even when
        // there are no arguments.
        setupWebView();

        Bundle args = getArguments();
        // Without arguments, tariff stays null and nothing is loaded.
        if (args == null) return rootView;

        tariff = args.getParcelable("bundle_object_tariff");

        text_date_start.setText(tariff.getDateStart());
        text_date_end.setText(tariff.getDateEnd());

        // The presenter replies through the TariffView callbacks, such as showTariffCount,
        // showTariffItem and showTariffError.
        presenter.loadDetail(tariff);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = getActivity();
        // Injection has to come before attachView, since presenter is null until the component
        // sets it, and both run before onCreateView calls the presenter.
        getComponent().inject(this);
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the attach in onCreate, so attach and detach bracket the fragment's whole
        // lifetime.
        presenter.detachView();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        DirectionalAnimation animator = null;

        // The direction was stored in the arguments by newInstance
        int direction = getArguments().getInt("bundle_fragment_animation_direction");

        // The cases differ only in the direction passed to create: entering fades alpha from 0.3
        // to 1 and exiting from 1 to 0.3 over 500 ms. showTariffItem uses 4 for next and 3 for
        // previous. A direction outside 1 to 4, such as 0, leaves animator null, and returning
        // null lets the transaction's own transition apply.
        switch (direction) {
            case 1:
                if (enter) {
                    animator = EnterAnimation.create(1, enter, 500L);
                    animator.setAlphaRange(0.3f, 1f);
                } else {
                    animator = ExitAnimation.create(1, enter, 500L);
                    animator.setAlphaRange(1f, 0.3f);
                }
                break;
            case 2:
                if (enter) {
                    animator = EnterAnimation.create(2, enter, 500L);
                    animator.setAlphaRange(0.3f, 1f);
                } else {
                    animator = ExitAnimation.create(2, enter, 500L);
                    animator.setAlphaRange(1f, 0.3f);
                }
                break;
            case 3:
                if (enter) {
                    animator = EnterAnimation.create(3, enter, 500L);
                    animator.setAlphaRange(0.3f, 1f);
                } else {
                    animator = ExitAnimation.create(3, enter, 500L);
                    animator.setAlphaRange(1f, 0.3f);
                }
                break;
            case 4:
                if (enter) {
                    animator = EnterAnimation.create(4, enter, 500L);
                    animator.setAlphaRange(0.3f, 1f);
                } else {
                    animator = ExitAnimation.create(4, enter, 500L);
                    animator.setAlphaRange(1f, 0.3f);
                }
                break;
        }

        return animator;
    }

    @Optional
    public void onClick(View view) {
        // Both buttons send the current tariff and leave it to the presenter to find the
        // neighbour; a click from any other view id does nothing.
        switch (view.getId()) {
            case R.id.tariff_detail_button_previous:
                presenter.showPreviousTariff(tariff);
                break;
            case R.id.tariff_detail_button_next:
                presenter.showNextTariff(tariff);
                break;
        }
    }

    @Override
    public void setChecked(boolean isConnected) {
        // Arrives through the registration made in onResume; on reconnect the same tariff is
        // loaded again, otherwise a no-network message is shown.
        if (isConnected) {
            presenter.loadDetail(tariff);
        } else {
            showError("Нет соединения с сетью");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        NovatekApplication.setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        // Clearing with null ends the registration made in onResume, so a paused fragment gets no
        // connectivity callbacks; the next resumed fragment installs its own.
        NovatekApplication.setConnectivityListener(null);
        super.onPause();
    }

    @Override
    public void onReload() {
        // Go to Tariff Main Fragment
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Committed without a back-stack entry, replacing whatever holds the main content frame
        // with a fresh tariff list.
        TariffMainFragment fragment = new TariffMainFragment();
        transaction.replace(R.id.main_content_frame, fragment, "tag_tariff_main_fragment");
        transaction.commit();
    }

    private void setupWebView() {
        // Setup toolbar and WebView
        showHomeButton();
        setToolbarTitle(activity, "Тарифы");
        WebSettings webSettings = web_content.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Check layout of the whole screen
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Masking screenLayout with SCREENLAYOUT_SIZE_MASK keeps only the size bits. Large,
        // extra-large and undefined sizes get pinch zoom with the on-screen zoom buttons hidden,
        // while small and normal screens keep the WebView defaults.
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
            case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
                webSettings.setBuiltInZoomControls(true);
                webSettings.setDisplayZoomControls(false);
                break;
        }
        // The page background takes the theme's window background so the WebView matches the
        // screen around its HTML.
        web_content.setBackgroundColor(ThemeUtils.resolveThemeAttribute(requireContext(), android.R.attr.windowBackground));
        web_content.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void showTariffItem(Tariff tariff, boolean nextPrevious) {
        // Paging is refused with the no-network message when isAuthorized fails for the activity.
        if(!isAuthorized(activity)) {
            showError("Нет соединения с сетью");
            return;
        }

        // Call itself
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        // Next uses direction 4 and previous uses 3, so the two steps animate differently in
        // onCreateAnimation.
        TariffDetailFragment fragment = TariffDetailFragment.newInstance(tariff, nextPrevious ? 4 : 3);

        transaction.replace(R.id.main_content_frame, fragment, "tag_tariff_detail_fragment");
        // Paging between tariffs adds no back-stack entries, so Back does not step through every
        // tariff viewed; disallowAddToBackStack also makes any later addToBackStack on this
        // transaction throw.
        transaction.disallowAddToBackStack();
        transaction.commit();
    }

    @Override
    public void showTariffEmpty() {
        // With nothing to show, popping the back stack returns to the previous state, such as the
        // list that added this fragment with addToBackStack.
        getFragmentManager().popBackStack();
    }

    @Override
    public void showTariffError(String error) {
        // ThemeUtils wraps the text into HTML for the current context, and the result is loaded as
        // inline UTF-8 data.
        String html = ThemeUtils.wrapInHtml(requireContext(), error);
        web_content.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    @Override
    public void showTariffCount(int count) {
        // -1 hides both buttons; 1 disables Previous and paints it gray; 2 does the same to Next;
        // any other count changes nothing. Nothing here re-enables a button, but each step
        // replaces the fragment with a new instance whose buttons come fresh from the layout.
        switch (count) {
            case -1:
                button_next.setVisibility(View.GONE);
                button_previous.setVisibility(View.GONE);
                break;
            case 1:
                button_previous.setEnabled(false);
                button_previous.setBackgroundColor(color_gray);
                break;
            case 2:
                button_next.setEnabled(false);
                button_next.setBackgroundColor(color_gray);
                break;
        }
    }
}
