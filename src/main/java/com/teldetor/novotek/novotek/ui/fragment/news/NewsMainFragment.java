/*
 * Lists company news with pull-to-refresh and opens the detail screen when a row is tapped.
 * onCreate injects the presenter and attaches this view, onCreateView binds the views and requests
 * the first load, and the presenter replies with showNewsList or hideNewsList. The news field
 * keeps the last list shown so the click listener can map a row position to its item. While
 * resumed, the fragment is registered as the connectivity listener, and setChecked(true) reloads
 * the list.
 */
package com.teldetor.novotek.novotek.ui.fragment.news;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.listener.ReloadListener;
import com.teldetor.novotek.novotek.presenter.news.NewsPresenter;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.mvp.model.New;
import com.teldetor.novotek.novotek.ui.adapter.NewsAdapter;
import com.teldetor.novotek.novotek.ui.fragment.main.MainFragment;
import com.teldetor.novotek.novotek.ui.mvp.news.NewsListView;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class NewsMainFragment extends BaseFragment
        implements NewsListView, ReloadListener, CheckedListener {

    Activity activity;
    RecyclerView recycler_news;
    SwipeRefreshLayout swipeContainer_recycler;

    /**
     * Resolved from color resources by the view binding when the views are bound.
     */
    int color_darkBlue;
    int color_toolbarTitle;

    NewsPresenter presenter24;
    private List<New> news;

    /**
     * Opens the tapped item in NewsDetailFragment when isAuthorized(activity) returns true, and
     * shows the no-connection error otherwise.
     */
    private ItemClickListener onItemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            New item = news.get(position);
            if(item == null) return;

            if(isAuthorized(activity)){
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_content_frame,
                        NewsDetailFragment.newInstance(item, 0), "tag_news_detail_fragment");
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // Added to the back stack so that Back, or the detail's showNewsEmpty, returns to
                // this list.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            } else {
                showError("Нет соединения с сетью");
            }
        }
    };

    public NewsMainFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_news_main, container, false);
        ButterKnife.bind(this, v);

        setupViews();

        // false marks the first load; the swipe gesture passes true.
        presenter24.loadNews(false);

        return v;
    }

    private void setupViews() {
        showHomeButton();

        setToolbarTitle(activity, "Новости компании");

        swipeContainer_recycler.setOnRefreshListener(() -> NewsMainFragment.this.presenter24.loadNews(true));
        swipeContainer_recycler.setColorSchemeResources(
                R.color.refresh_progress_1,
                R.color.refresh_progress_2,
                R.color.refresh_progress_3,
                R.color.refresh_progress_4);
    }

    @Override
    public void setChecked(boolean checked) {
        if(checked) {
            // The connection came back, so the list loads again as on first display.
            presenter24.loadNews(false);
        } else {
            showError("Нет соединения с сетью");
        }
    }

    @Override
    public void hideNewsList() {
        // Stops the refresh spinner when there is no list to show.
        swipeContainer_recycler.setRefreshing(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = getActivity();

        // Injection must happen before attachView, which uses presenter24.
        getComponent().inject(this);

        presenter24.attachView(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void showNewsList(List<New> news) {
        this.news = news;

        AlphaInAnimationAdapter adapterWrapper = new AlphaInAnimationAdapter(new NewsAdapter(activity, news, onItemClickListener));
        ScaleInAnimationAdapter adapter = new ScaleInAnimationAdapter(adapterWrapper);
        // Each call installs a fresh layout manager and alpha-then-scale adapter chain, replacing
        // any earlier one.
        recycler_news.setHasFixedSize(true);
        recycler_news.setLayoutManager(new LinearLayoutManager(activity));
        recycler_news.setAdapter(adapter);

        swipeContainer_recycler.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter24.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        NovatekApplication.setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        // Passes null before super.onPause so the fragment stops being the connectivity listener
        // once it is paused.
        NovatekApplication.setConnectivityListener(null);
        super.onPause();
    }

    @Override
    public void onReload() {
        // Replaces the list with MainFragment without adding a back stack entry.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_content_frame,
                new MainFragment(), "tag_main_fragment");
        fragmentTransaction.commit();
    }
}
