/*
 * Shows a pull-to-refresh list of Payment records loaded by PaymentListPresenter. The presenter is
 * injected and attached in onCreate and detached in onDestroy. Each onCreateView binds the views,
 * configures them in initViews and requests a load. The presenter answers through showHistory or
 * hideHistory, and both stop the refresh spinner. While the fragment is resumed it is the
 * application's connectivity listener, so setChecked reloads payments on a positive report and
 * shows an error otherwise.
 */
package com.teldetor.novotek.novotek.ui.fragment.payment.receive;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.mvp.model.Payment;
import com.teldetor.novotek.novotek.ui.adapter.PaymentAdapter;
import com.teldetor.novotek.novotek.ui.customView.MarginItemDecoration;
import com.teldetor.novotek.novotek.ui.mvp.pay.history.PayHistoryView;
import com.teldetor.novotek.novotek.presenter.payments.PaymentListPresenter;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import java.util.List;

public class PaymentReceiveFragment extends BaseFragment implements PayHistoryView, CheckedListener
{
    /**
     * Assigned by PaymentReceiveFragment_MembersInjector during getComponent().inject in onCreate,
     * and null before that.
     */
    PaymentListPresenter presenter;

    RecyclerView recycler_payment;
    SwipeRefreshLayout swipeContainer_recycler;

    Activity activity;

    public PaymentReceiveFragment() {}

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_payment_receive, container, false);
        // Fills recycler_payment and swipeContainer_recycler through
        // PaymentReceiveFragment_ViewBinding, so initViews must run after this.
        ButterKnife.bind(this, v);

        initViews();
        // The first load passes false, while the swipe-refresh listener set in initViews passes
        // true.
        presenter.loadPayments(false);

        return v;
    }

    @Override
    public void setChecked(boolean isChecked)
    {
        if(isChecked) {
            presenter.loadPayments(false);
        }
        else {
            // On a negative report a fixed message is shown and nothing is reloaded.
            showError("\u041d\u0435\u0442 \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u044f \u0441 \u0441\u0435\u0442\u044c\u044e");
        }
    }

    @Override
    public void hideHistory()
    {
        swipeContainer_recycler.setRefreshing(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Injection must precede attachView, because presenter stays null until inject assigns it.
        activity = getActivity();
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
    public void showHistory(List<Payment> payments)
    {
        recycler_payment.setHasFixedSize(true);
        recycler_payment.setLayoutManager(new LinearLayoutManager(activity));

        // Each call builds a new adapter over the whole list, so a refresh replaces the rows
        // instead of appending to them. Wrapping the alpha adapter in the scale adapter makes rows
        // fade and scale in together.
        PaymentAdapter paymentAdapter = new PaymentAdapter(activity, payments);
        ScaleInAnimationAdapter wrapper = new ScaleInAnimationAdapter(new AlphaInAnimationAdapter(paymentAdapter));
        recycler_payment.setAdapter(wrapper);

        swipeContainer_recycler.setRefreshing(false);
    }

    private void initViews()
    {
        showHomeButton();
        setToolbarTitle(activity, "\u041f\u043e\u0441\u0442\u0443\u043f\u0438\u0432\u0448\u0430\u044f \u043e\u043f\u043b\u0430\u0442\u0430");

        swipeContainer_recycler.setOnRefreshListener(() -> presenter.loadPayments(true));
        swipeContainer_recycler.setColorSchemeResources(
                R.color.refresh_progress_1,
                R.color.refresh_progress_2,
                R.color.refresh_progress_3,
                R.color.refresh_progress_4);

        recycler_payment.addItemDecoration(new MarginItemDecoration(
                        requireContext(),
                        R.dimen.viewMarginSmall));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so setChecked fires just while this
        // fragment is resumed.
        NovatekApplication.setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        NovatekApplication.setConnectivityListener(null);
    }
}
