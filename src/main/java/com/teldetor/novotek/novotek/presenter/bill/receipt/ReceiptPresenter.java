/*
 * Downloads a monthly receipt for a chosen account number and service into the public Downloads
 * folder and reports the outcome to the bank pay view. downloadReceipt builds the file name from
 * the service type, month string and number, then runs the API download off the main thread and
 * reports on the main thread. On a 401 with remember-password set, the three arguments go to
 * updateUser and onUserUpdated replays downloadReceipt with them; without remember-password the
 * stored user is cleared.
 */
package com.teldetor.novotek.novotek.presenter.bill.receipt;

import android.app.Activity;
import android.os.Environment;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.ui.mvp.pay.bank.BankPayView;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;

import java.io.File;
import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ReceiptPresenter extends BasePresenter<BankPayView> {

    public ReceiptPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    // Repeats the download with the arguments passed to updateUser.
    @Override
    protected void onUserUpdated(User user, Object... data) {
        // The casts rely on the order chosenNumber, mmyyyy, serviceNumber given at the updateUser
        // call below; any other order fails with ClassCastException.
        downloadReceipt((String) data[0], (String) data[1], (int) data[2]);
    }

    public void downloadReceipt(String chosenNumber, String mmyyyy, int serviceNumber) {
        if (!dependencies.getUiUtils().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }

        User user = dependencies.getUserManager().getUser();
        String saveFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;
        // The file name prefix depends on the service type.
        String prefix;
        // Services 1 and 2 get their own prefixes, and every other value falls back to the plain
        // one.
        switch (serviceNumber) {
            case 1:
                prefix = "Kvitanciya_gas_";
                break;
            case 2:
                prefix = "Kvitanciya_dop_uslugi_";
                break;
            default:
                prefix = "Kvitanciya_";
        }

        // Example: serviceNumber 2 and chosenNumber 123 give Kvitanciya_dop_uslugi_ followed by
        // mmyyyy, an underscore and 123.
        String filename = prefix + mmyyyy + "_" + chosenNumber;
        dependencies.getUiUtils().showProgressDialog(activity, "Загрузка квитанции", cancelListener);

        disposables.add(dependencies.getApi().downloadReceipt(user.getSelectedToken(), mmyyyy, chosenNumber, serviceNumber, saveFolder, filename)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(success -> {
                    dependencies.getUiUtils().hideProgressDialog();
                    // A reply other than the literal string success is shown to the user as an
                    // error.
                    if (success.equals("success")) {
                        getView().showBankResult(saveFolder, filename);
                    } else {
                        getView().showError(success);
                    }
                }, t -> {
                    dependencies.getUiUtils().hideProgressDialog();
                    if (t instanceof ApiException && ((ApiException) t).getResponse().code() == 401) {
                        if (!user.isFlagRememberPassword()) {
                            dependencies.getUserManager().clearUser();
                            getView().hideProgress();
                        } else {
                            // Passing all three arguments lets the retry rebuild the same file
                            // name and request.
                            updateUser(user, chosenNumber, mmyyyy, serviceNumber);
                        }
                    } else {
                        if (t instanceof TimeoutException) {
                            getView().showError("Превышено время ожидания ответа от сервера");
                        } else {
                            getView().showError("Ошибка при получении квитанции");
                        }
                    }
                }));


    }

}
