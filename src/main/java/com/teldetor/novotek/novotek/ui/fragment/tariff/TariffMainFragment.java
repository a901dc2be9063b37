/*
 * Shows the list of tariffs in a pull-to-refresh RecyclerView and opens TariffDetailFragment for a
 * tapped item. onCreateView binds the views, sets up the toolbar and refresh control, and asks the
 * injected presenter for tariffs. The presenter answers through showTariffList or hideTariffList,
 * and the list kept from showTariffList is what item clicks index into. While resumed the fragment
 * receives connectivity changes and reloads on reconnect.
 */
package com.teldetor.novotek.novotek.ui.fragment.tariff;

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
import com.teldetor.novotek.novotek.presenter.tariff.TariffListPresenter;
import com.teldetor.novotek.novotek.ui.mvp.tariff.TariffListView;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.listener.ReloadListener;
import com.teldetor.novotek.novotek.mvp.model.Tariff;
import com.teldetor.novotek.novotek.ui.adapter.TariffAdapter;
import com.teldetor.novotek.novotek.ui.fragment.info.ReferenceInfoFragment;

import java.util.List;

public class TariffMainFragment extends BaseFragment implements TariffListView,
        ReloadListener, CheckedListener {

    RecyclerView recycler_tariff;

    SwipeRefreshLayout swipeContainer_recycler;

    TariffListPresenter presenter;

    Activity activity;

    /**
     * Set by showTariffList and read by item clicks; null until the presenter first delivers a
     * list.
     */
    private List<Tariff> tariffs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_tariff_main, container, false);
        ButterKnife.bind(this, rootView);

        setupSwipeRefresh();

        // Passes false, as the reconnect reload does; only pull-to-refresh passes true.
        presenter.loadTariffs(false);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = getActivity();
        // The presenter must be injected before attachView and before onCreateView calls
        // loadTariffs.
        getComponent().inject(this);
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        NovatekApplication.setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        // Clearing in onPause keeps connectivity callbacks to the resumed fragment only.
        NovatekApplication.setConnectivityListener(null);
        super.onPause();
    }

    @Override
    public void setChecked(boolean isConnected) {
        if (isConnected) {
            presenter.loadTariffs(false);
        } else {
            showError("Нет соединения с сетью");
        }
    }

    @Override
    public void onReload() {
        // Go to Reference Info Fragment
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        ReferenceInfoFragment fragment = new ReferenceInfoFragment();
        // Committed without a back-stack entry.
        transaction.replace(R.id.main_content_frame, fragment, "tag_reference_info_fragment");
        transaction.commit();
    }

    /**
     * The position comes from the adapter and indexes the same list that was handed to it in
     * showTariffList.
     */
    private ItemClickListener itemClickListener = (view, position) -> {
        Tariff tariff = tariffs.get(position);
        // A null entry in the list is ignored.
        if (tariff == null) {
            return;
        }

        if(!isAuthorized(activity)) {
            showError("Нет соединения с сетью");
            return;
        }

        // Call Tariff Detail Fragment
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        // Direction 0 matches none of the cases in TariffDetailFragment.onCreateAnimation, so the
        // fade transition set below is what animates the change.
        TariffDetailFragment fragment = TariffDetailFragment.newInstance(tariff, 0);

        transaction.replace(R.id.main_content_frame, fragment, "tag_tariff_detail_fragment");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Unlike paging inside the detail screen, this entry lets Back, or showTariffEmpty in the
        // detail fragment, return to the list.
        transaction.addToBackStack((String) null);
        transaction.commit();
    };

    /**
     * Pull-to-refresh calls loadTariffs(true), unlike the initial and reconnect loads, which pass
     * false.
     */
    private void setupSwipeRefresh() {
        showHomeButton();
        setToolbarTitle(activity, "Тарифы");
        // Pull to update
        swipeContainer_recycler.setOnRefreshListener(() -> presenter.loadTariffs(true));
        swipeContainer_recycler.setColorSchemeResources(R.color.refresh_progress_1,
                R.color.refresh_progress_2, R.color.refresh_progress_3, R.color.refresh_progress_4);
    }

    @Override
    public void showTariffList(List<Tariff> tariffs) {
        this.tariffs = tariffs;
        // Wrap the tariff adapter twice before attaching it
        RecyclerView.Adapter wrappedAdapter = new ScaleInAnimationAdapter(new AlphaInAnimationAdapter(new TariffAdapter(activity, tariffs, itemClickListener)));
        // A new adapter chain is built on every delivery and replaces the old one; the wrappers
        // animate items by fading and scaling them in. setRefreshing(false) then ends any
        // pull-to-refresh spinner.
        recycler_tariff.setHasFixedSize(true);
        recycler_tariff.setLayoutManager(new LinearLayoutManager(activity));
        recycler_tariff.setAdapter(wrappedAdapter);
        swipeContainer_recycler.setRefreshing(false);
    }

    @Override
    public void hideTariffList() {
        // Only the spinner stops; an adapter set earlier keeps showing the previous list.
        swipeContainer_recycler.setRefreshing(false);
    }
}
