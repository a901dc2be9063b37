/*
 * Downloads an invoice file into the public Downloads folder and tells the pay view how it went.
 * checkNetwork picks a pay step from connectivity. downloadInvoice builds a timestamped file name,
 * runs the API download off the main thread and reports back on the main thread. On a 401 response
 * with remember-password set, updateUser refreshes the user and onUserUpdated starts
 * downloadInvoice again; without remember-password the stored user is cleared.
 */
package com.teldetor.novotek.novotek.presenter.bill;

import android.app.Activity;
import android.os.Environment;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.ui.mvp.pay.PayView;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class InvoicePresenter extends BasePresenter<PayView> {

    public InvoicePresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    // Repeats the download once the user data has been refreshed.
    @Override
    protected void onUserUpdated(User user, Object... data) {
        downloadInvoice();
    }

    /**
     * Shows step 0 when a network is available, otherwise step 1 together with a no-connection
     * error.
     */
    public void checkNetwork() {
        if (dependencies.getUiUtils().isNetworkAvailable()) {
            getView().showPayStep(0);
        } else {
            getView().showPayStep(1);
            getView().showError("Нет соединения с сетью");
        }
    }

    public void downloadInvoice() {
        if (!dependencies.getUiUtils().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }

        User user = dependencies.getUserManager().getUser();
        // The name suffix is year, month, day, hour, minute and second joined by underscores, so
        // two downloads in the same second produce the same file name.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String filename = "Schet_na_oplatu_" + simpleDateFormat.format(Calendar.getInstance().getTime());
        String saveFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;
        dependencies.getUiUtils().showProgressDialog(activity, "Загрузка счета", cancelListener);
        // Work runs on the io scheduler and results arrive on the main thread, where the view may
        // be touched; the subscription is kept in disposables with the presenter's others.
        disposables.add(dependencies.getApi().downloadAccountReceipt(user.getSelectedToken(), filename, saveFolder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(success -> {
                    dependencies.getUiUtils().hideProgressDialog();
                    // Any result other than the literal string success is shown to the user as a
                    // message rather than as an error.
                    if (success.equals("success")) {
                        getView().showPayResult(saveFolder, filename);
                    } else {
                        getView().showMessage(success);
                    }
                }, t -> {
                    dependencies.getUiUtils().hideProgressDialog();
                    if (t instanceof ApiException && ((ApiException) t).getResponse().code() == 401) {
                        // Without remembered credentials the session cannot be renewed, so the
                        // user is cleared; otherwise the captured user is refreshed and the
                        // download repeats.
                        if (!user.isFlagRememberPassword()) {
                            dependencies.getUserManager().clearUser();
                            getView().hideProgress();
                        } else {
                            updateUser(user);
                        }
                    } else {
                        if (t instanceof TimeoutException) {
                            getView().showError("Превышено время ожидания ответа от сервера");
                        } else {
                            getView().showError("Ошибка при получении счета");
                        }
                    }
                }));
    }
}
