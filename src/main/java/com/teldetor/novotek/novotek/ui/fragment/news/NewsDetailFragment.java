/*
 * Displays one news article and pages to its neighbours. newInstance stores the article and an
 * animation direction in the arguments, and onCreateView reads them, fills in the title and date,
 * and hands the article to the presenter. The presenter answers with showNewsContent for the body,
 * showNewsCount to limit the paging buttons, showNewsItem to swap in a neighbouring article, and
 * showNewsEmpty to go back. The news field is the article currently shown; the buttons and the
 * reconnect handler pass it back to the presenter.
 */
package com.teldetor.novotek.novotek.ui.fragment.news;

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
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.listener.ReloadListener;
import com.teldetor.novotek.novotek.utils.ThemeUtils;
import com.teldetor.novotek.novotek.presenter.news.NewDetailPresenter;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.mvp.model.New;
import com.teldetor.novotek.novotek.ui.mvp.news.NewsView;

/**
 * A simple {@link Fragment} subclass.
 */
public class NewsDetailFragment extends BaseFragment
        implements NewsView, ReloadListener, CheckedListener {

    Activity activity;
    private New news = null;

    TextView text_name;
    TextView text_date;
    WebView web_content;
    Button button_previous;
    Button button_next;

    /**
     * Resolved from color resources by the view binding; color_gray paints a paging button once it
     * is disabled.
     */
    int color_darkBlue;
    int color_toolbarTitle;
    int color_gray;

    NewDetailPresenter presenter23;

    public NewsDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Directions 1 to 4 select a custom animation in onCreateAnimation; any other value, such as
     * the 0 used when opening from the list, gets none.
     */
    public static NewsDetailFragment newInstance(New object, int direction) {
        NewsDetailFragment newNewsDetailFragment = new NewsDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("bundle_object_news", object);
        args.putInt("bundle_fragment_animation_direction", direction);
        newNewsDetailFragment.setArguments(args);

        return newNewsDetailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_news_detail, container, false);
        ButterKnife.bind(this, v);

        // Runs before the arguments check so the web view and toolbar are set up even when no
        // article was passed.
        setupWebView();

        Bundle args = getArguments();
        // Without arguments, the title, date and content stay empty and onCreateView returns
        // without asking the presenter for an article.
        if(args == null)
            return v;

        news = args.getParcelable("bundle_object_news");

        text_name.setText(news.getSubj());
        text_date.setText(news.getDate());
        presenter23.showNew(news);

        return v;
    }

    private void setupWebView() {
        showHomeButton();

        setToolbarTitle(activity, "Новости компании");

        WebSettings wvSettings = web_content.getSettings();
        wvSettings.setJavaScriptEnabled(true);
        // On large, extra-large or undefined screen sizes, pinch zoom is allowed without the
        // on-screen zoom buttons; smaller screens keep the default settings.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
                || (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
                || (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_UNDEFINED) {

            wvSettings.setBuiltInZoomControls(true);
            wvSettings.setDisplayZoomControls(false);
        }

        // Painting the web view with the theme's window background keeps it from flashing another
        // color before the HTML loads.
        web_content.setBackgroundColor(ThemeUtils.resolveThemeAttribute(requireContext(), android.R.attr.windowBackground));
        web_content.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Reads this fragment's own stored direction both when it enters and when it leaves, so an
     * article leaves with the direction it arrived with. Each case builds a 500 ms animation whose
     * alpha goes from 0.3 to 1 on enter and from 1 to 0.3 on exit. The cases differ only in the
     * direction number passed on.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        DirectionalAnimation anim = null;
        switch (getArguments().getInt("bundle_fragment_animation_direction")) {
            case 1:
                if (enter) {
                    anim = EnterAnimation.create(1, enter,
                            500L);
                    anim.setAlphaRange(0.3f, 1);
                } else {
                    anim = ExitAnimation.create(1, enter,
                            500L);
                    anim.setAlphaRange(1, 0.3f);
                }
                break;

            case 2:
                if (enter) {
                    anim = EnterAnimation.create(2, enter,
                            500L);
                    anim.setAlphaRange(0.3f, 1);
                } else {
                    anim = ExitAnimation.create(2, enter,
                            500L);
                    anim.setAlphaRange(1, 0.3f);
                }
                break;

            case 3:
                if (enter) {
                    anim = EnterAnimation.create(3, enter,
                            500L);
                    anim.setAlphaRange(0.3f, 1);
                } else {
                    anim = ExitAnimation.create(3, enter,
                            500L);
                    anim.setAlphaRange(1, 0.3f);
                }
                break;

            case 4:
                if (enter) {
                    anim = EnterAnimation.create(4, enter,
                            500L);
                    anim.setAlphaRange(0.3f, 1);
                } else {
                    anim = ExitAnimation.create(4, enter,
                            500L);
                    anim.setAlphaRange(1, 0.3f);
                }
                break;
        }
        // Null for unmatched directions, which leaves the transaction's own transition in effect.
        return anim;
    }

    /**
     * Reached through the click listeners that the view binding sets on both paging buttons; the
     * presenter gets the current article so it can find the neighbour.
     */
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.news_detail_button_previous:
                presenter23.openPreviousNew(news);
                break;

            case R.id.news_detail_button_next:
                presenter23.openNextNew(news);
                break;
        }
    }

    @Override
    public void setChecked(boolean checked) {
        if(checked) {
            // The connection came back, so the presenter is asked to show the same article again.
            presenter23.showNew(news);
        } else {
            showError("Нет соединения с сетью");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = getActivity();

        getComponent().inject(this);

        presenter23.attachView(this);

        super.onCreate(savedInstanceState);
    }

    /**
     * A count of 1 disables and greys the previous button, 2 does the same to the next button, and
     * -1 hides both. Any other value leaves the buttons as they are.
     */
    @Override
    public void showNewsCount(int count) {
        switch (count) {
            case 1:
                button_previous.setEnabled(false);
                button_previous.setBackgroundColor(color_gray);
                break;

            case 2:
                button_next.setEnabled(false);
                button_next.setBackgroundColor(color_gray);
                break;

            case -1:
                button_previous.setVisibility(View.GONE);
                button_next.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void showNewsItem(New item, boolean isNext) {
        // The neighbour replaces this fragment under the same tag, entering with direction 4 for
        // next and 3 for previous.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_content_frame,
                newInstance(item, isNext ? 4 : 3), "tag_news_detail_fragment");
        // Paging is kept off the back stack, so Back skips all the paged articles and returns to
        // the screen that opened the first one.
        fragmentTransaction.disallowAddToBackStack();
        fragmentTransaction.commit();
    }

    @Override
    public void showNewsEmpty() {
        // Pops the back stack, which returns to the news list when the article was opened from it.
        getFragmentManager().popBackStack();
    }

    @Override
    public void showNewsContent(String content) {
        // The article is wrapped as HTML and shown with empty base and history URLs.
        web_content.loadDataWithBaseURL("", ThemeUtils.wrapInHtml(requireContext(), content), "text/html", "UTF-8", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter23.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        NovatekApplication.setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        NovatekApplication.setConnectivityListener(null);
        super.onPause();
    }

    @Override
    public void onReload() {
        // Replaces the detail with the news list without adding a back stack entry.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_content_frame,
                new NewsMainFragment(), "tag_news_main_fragment");
        fragmentTransaction.commit();
    }
}
