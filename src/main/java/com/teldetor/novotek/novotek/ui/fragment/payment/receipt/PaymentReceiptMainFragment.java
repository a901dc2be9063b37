/*
 * Collects a month, year and service, asks the presenter to download that receipt, then opens the
 * downloaded file in PaymentReceiptDetailFragment. The spinners are filled when the view is
 * created: months from a string array preset to the current month, years from the current one back
 * to 1994, and services from another array. The show button first needs write access to external
 * storage, and a grant reported to onRequestPermissionsResult runs the same click handler again.
 * showBankResult receives the file location and name and pushes the detail screen onto the back
 * stack.
 */
package com.teldetor.novotek.novotek.ui.fragment.payment.receipt;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.presenter.bill.receipt.ReceiptPresenter;
import com.teldetor.novotek.novotek.ui.mvp.pay.bank.BankPayView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class PaymentReceiptMainFragment extends BaseFragment implements BankPayView {

    TextView text_receipt;
    TextView text_service;
    Button button_show;
    Spinner spinner_month;
    Spinner spinner_year;
    Spinner spinner_service;

    /**
     * Injected in onCreate before attachView, and detached again in onDestroy after
     * super.onDestroy().
     */
    ReceiptPresenter presenter;

    Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_payment_receipt_main, container, false);
        ButterKnife.bind(this, view);

        initSpinners();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = getActivity();
        // Injection must precede attachView, which needs the presenter field set.
        getComponent().inject(this);
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    private void initSpinners() {
        initToolbar();
        setToolbarTitle(activity, "Получить квитанцию");
        //Месяц
        ArrayAdapter<String> adapter = createSpinnerAdapter(
                activity,
                Arrays.asList(getResources().getStringArray(R.array.list_months)),
                R.layout.item_spinner_bold);
        spinner_month.setAdapter(adapter);
        // "MM" gives the two-digit month of the current date, such as "03" for March, which parses
        // to 3 and selects index 2. This assumes list_months starts with the first month.
        SimpleDateFormat dateformat = new SimpleDateFormat("MM");
        int month = Integer.parseInt(dateformat.format(Calendar.getInstance().getTime()));
        spinner_month.setSelection(month - 1);

        List<String> years = new ArrayList<>();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Years go newest first, so the spinner's default first item is the current year. The list
        // holds thisYear - 1994 + 1 entries, for example six when thisYear is 1999.
        for (int i = thisYear; i >= 1994; i--) {
            years.add(Integer.toString(i));
        }
        //Год
        ArrayAdapter<String> adapter2 = createSpinnerAdapter(activity, years, R.layout.item_spinner_bold);
        spinner_year.setAdapter(adapter2);
        //Услуга
        ArrayAdapter<String> adapter3 = createSpinnerAdapter(
                activity,
                Arrays.asList(getResources().getStringArray(R.array.list_service_reseipt)),
                R.layout.item_spinner_bold);
        spinner_service.setAdapter(adapter3);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 10 is the storage permission request sent from onClick
        if (requestCode == 10) {
            // An empty result array means the request was interrupted and is treated as a refusal.
            // On a grant the click is replayed with button_show, so the download starts without
            // another tap.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onClick(button_show);
            } else {
                showError("Нет разрешения на сохранение файла");
            }
        }
    }

    public void onClick(View view) {
        // Without write permission, the click only asks for it with request code 10. The download
        // then runs from onRequestPermissionsResult or on a later click.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
        } else {
            // Positions are 0-based, so the month sent is 1 to 12 without zero padding; for
            // example, index 2 gives "3". The service number is likewise position + 1.
            String month = Integer.toString(spinner_month.getSelectedItemPosition() + 1);
            // The year is sent as the selected item's text, which is the year itself because the
            // list holds year strings.
            String year = spinner_year.getSelectedItem().toString();
            int bankNumber = spinner_service.getSelectedItemPosition() + 1;

            presenter.downloadReceipt(month, year, bankNumber);
        }
    }

    @Override
    public void showBankResult(String result, String cardMask) {
        // Replacing the content frame and adding the transaction to the back stack lets Back
        // return to this form. The tag names the detail fragment in the fragment manager.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.main_content_frame,
                PaymentReceiptDetailFragment.newInstance(result, cardMask),
                "tag_payment_receipt_detail_fragment");
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.addToBackStack((String) null);
        ft.commit();
    }

    // The toolbar of this screen gets the home button; the title is set by the caller
    private void initToolbar() {
        showHomeButton();
    }

    private ArrayAdapter<String> createSpinnerAdapter(Activity activity, List<String> items, int spinnerId) {
        // Delegates to createStringSpinnerAdapter, passing the item layout id through as
        // spinnerId.
        return createStringSpinnerAdapter(activity, items, spinnerId);
    }
}
