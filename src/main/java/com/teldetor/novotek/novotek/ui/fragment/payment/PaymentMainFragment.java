/*
 * Shows the payments menu as a two-column grid of five sections. A tapped cell either opens a new
 * fragment in the main content frame or, for section id 3, starts an invoice download through
 * presenter30. The fragment attaches itself to presenter30 as its PayView in onCreate, so the
 * presenter can reach showPayStep and showPayResult, and it detaches in onDestroy. checkNetwork
 * runs when the view is created and again on every setChecked call; setChecked arrives through the
 * application's connectivity listener, which is registered only between onResume and onPause.
 * showPayStep decides which grid is live, and showPayResult opens the downloaded PDF in
 * PaymentBillMainFragment.
 */
package com.teldetor.novotek.novotek.ui.fragment.payment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.mvp.model.app.ItemGrid;
import com.teldetor.novotek.novotek.presenter.bill.InvoicePresenter;
import com.teldetor.novotek.novotek.ui.mvp.pay.PayView;
import com.teldetor.novotek.novotek.ui.adapter.MainMenuAdapter;
import com.teldetor.novotek.novotek.ui.fragment.payment.bill.PaymentBillMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.payment.delivery.PaymentDeliveryMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.payment.receipt.PaymentReceiptMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.payment.receive.PaymentReceiveFragment;
import com.teldetor.novotek.novotek.ui.fragment.stats.StatsFragment;

import java.util.ArrayList;

public class PaymentMainFragment extends BaseFragment implements PayView, CheckedListener {

    /**
     * Set by the dependency component in onCreate. It stays null until getComponent().inject(this)
     * runs.
     */
    InvoicePresenter presenter30;

    /**
     * Bound to R.id.payment_recycler_grid by PaymentMainFragment_ViewBinding when ButterKnife.bind
     * runs in onCreateView.
     */
    RecyclerView recyclerPayment;

    /**
     * The grid currently shown. openSection looks items up in it by adapter position, so
     * showPayStep must have filled it before any tap arrives.
     */
    private ArrayList<ItemGrid> gridItems;
    private MainMenuAdapter adapter;
    Activity activity;

    /**
     * Every item has status true, so all five sections can be opened. Ids 0 to 4 equal the list
     * positions, which openSection relies on: it fetches an item by position and then switches on
     * its id.
     */
    private static ArrayList<ItemGrid> createEnabledGrid() {
        return new ArrayList<ItemGrid>() {{
            add(new ItemGrid(0, "Получить квитанцию", R.drawable.ic_get_receipt, true));
            add(new ItemGrid(1, "Поступившая оплата", R.drawable.ic_app_charges, true));
            add(new ItemGrid(2, "Способ доставки квитанций", R.drawable.ic_app_delivery_receipts, true));
            add(new ItemGrid(3, "Получить справку о состоянии лс", R.drawable.ic_app_bill, true));
            add(new ItemGrid(4, "Статистика", R.drawable.ic_stats, true));
        }};
    }

    /**
     * Same five ids in the same order, but only ids 1 and 2 keep status true. Tapping id 0, 3 or 4
     * shows the internet-connection message instead of opening the section. Id 0 also gets a
     * different icon here.
     */
    private static ArrayList<ItemGrid> createDisabledGrid() {
        return new ArrayList<ItemGrid>() {{
            add(new ItemGrid(0, "Получить квитанцию", R.drawable.ic_app_payment, false));
            add(new ItemGrid(1, "Поступившая оплата", R.drawable.ic_app_charges, true));
            add(new ItemGrid(2, "Способ доставки квитанций", R.drawable.ic_app_delivery_receipts, true));
            add(new ItemGrid(3, "Получить справку о состоянии лс", R.drawable.ic_app_bill, false));
            add(new ItemGrid(4, "Статистика", R.drawable.ic_stats, false));

        }};
    }

    private void initToolbar() {
        showHomeButton();
        setToolbarTitle(activity, "Счета и платежи");
    }

    /**
     * The adapter position from the click goes straight to openSection as the list index.
     */
    private final ItemClickListener gridClickListener = (view, position) -> {
        openSection(position);
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_payment_main, container, false);
        // Binding must come before checkNetwork, because showPayStep writes to recyclerPayment.
        ButterKnife.bind(this, view);
        initToolbar();
        presenter30.checkNetwork();
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 11 is the request code openSection uses when it asks for write permission for section id
        // 3. On a grant the same section is reopened; this time the permission is held, so the
        // download starts.
        if (requestCode == 11) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openSection(3);
            } else {
                showError("Нет разрешения на сохранение файла");
            }
        }
    }

    @Override
    public void showPayStep(int step) {
        // Each call builds a fresh layout manager and adapter. Step 0 picks the fully enabled grid
        // and step 1 the reduced one; any other step keeps whatever list gridItems already held.
        recyclerPayment.setLayoutManager(new GridLayoutManager(activity, 2));
        switch (step) {
            case 0:
                gridItems = createEnabledGrid();
                break;
            case 1:
                gridItems = createDisabledGrid();
                break;
        }
        adapter = new MainMenuAdapter(activity, gridItems, 2, gridClickListener);
        recyclerPayment.setAdapter(adapter);
    }

    @Override
    public void setChecked(boolean isChecked) {
        // The flag itself is ignored; any connectivity change simply reruns the network check.
        presenter30.checkNetwork();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // activity must be captured and presenter30 injected before attachView, which would
        // otherwise be called on a null presenter.
        activity = getActivity();
        getComponent().inject(this);
        presenter30.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showPayResult(String path, String name) {
        // Replaces the main content with the PDF viewer and adds the change to the back stack, so
        // Back returns to this grid.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        PaymentBillMainFragment fragment = PaymentBillMainFragment.newInstance(path, name);
        transaction.replace(R.id.main_content_frame, fragment, "tag_payment_bill_main_fragment");
        transaction.setTransition(4099);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    /**
     * i is the adapter position used to fetch the item, and the switch then dispatches on the
     * item's id. An item with status false is not opened; the connection message is shown instead.
     */
    void openSection(int i) {
        ItemGrid itemGrid = gridItems.get(i);
        if (itemGrid.isStatus()) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            BaseFragment fragment;
            String tag;
            switch (itemGrid.getId()) {
                case 0: {
                    tag = "tag_payment_receipt_main_fragment";
                    fragment = new PaymentReceiptMainFragment();
                    break;
                }
                case 1: {
                    tag = "tag_payment_receive_fragment";
                    fragment = new PaymentReceiveFragment();
                    break;
                }
                case 2: {
                    tag = "tag_payment_delivery_main_fragment";
                    fragment = new PaymentDeliveryMainFragment();
                    break;
                }
                case 3: {
                    // Id 3 opens no fragment. Without WRITE_EXTERNAL_STORAGE it requests that
                    // permission with code 11 and waits for onRequestPermissionsResult; with it,
                    // the presenter downloads the invoice. Either way the method returns before
                    // the begun transaction is used.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
                    } else {
                        presenter30.downloadInvoice();
                    }
                    return;
                }
                case 4: {
                    tag = "tag_payment_stats";
                    fragment = new StatsFragment();
                    break;
                }
                default: {
                    return;
                }
            }
            // Committed with a back-stack entry, so Back leaves the section and returns to this
            // menu.
            transaction.replace(R.id.main_content_frame, fragment, tag);
            if (i != 3) {
                transaction.setTransition(4099);
                transaction.addToBackStack((String) null);
                transaction.commit();
            }
        } else {
            showError("Для перехода к этому разделу необходимо интернет соединение");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter30.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This registration lasts only until onPause clears it, which happens before
        // super.onPause.
        NovatekApplication.setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        NovatekApplication.setConnectivityListener(null);
        super.onPause();
    }
}
