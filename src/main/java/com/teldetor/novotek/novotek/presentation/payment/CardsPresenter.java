package com.teldetor.novotek.novotek.presentation.payment;

import android.app.Activity;
import android.util.Log;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.mvp.model.Management;
import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.presenter.delivery.DeliveryPresenter;
import com.teldetor.novotek.novotek.ui.mvp.payment.PaymentErrorView;

import java.util.List;
import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class CardsPresenter extends DeliveryPresenter<PaymentErrorView> {

    public CardsPresenter(ViewDependencies dependencies, Activity activity) {
        super(dependencies, activity);
    }

    /**
     * A 401 response either ends the session or refreshes the user. A refresh comes back through
     * onUserUpdated with serviceId as the only argument, and the load is tried again.
     */
    public void loadAmountDue(int serviceId) {
        if (!dependencies.getUtils().isNetworkAvailable()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        User user = dependencies.getUserStorage().getCurrentUser();
        dependencies.getApi().getCounterReading(user.getSelectedToken(), serviceId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .subscribe(s -> {
                    dependencies.getUtils().hideProgress();
                    getView().showAmountDue(s);
                }, error -> {
                    dependencies.getUtils().hideProgress();
                    Log.e("", "", error);
                    // expired token: log out, or refresh it and retry
                    if (error instanceof ApiException
                            && ((ApiException) error).getError().code() == 401) {
                        // Without a remembered password the user cannot be refreshed, so the
                        // stored user is cleared and login is shown.
                        if (!user.isFlagRememberPassword()) {
                            dependencies.getUserStorage().clearUser();
                            getView().openLogin();
                        } else {
                            updateUser(user, (long) serviceId);
                        }
                    } else {
                        getView().showError(error instanceof TimeoutException
                                ? "Превышено время ожидания ответа от сервера"
                                : "Произошла ошибка повторите попытку");
                    }
                });
    }

    @Override
    protected void onUserUpdated(User user, Object... args) {
        // args[0] is read before the length check, so args must never be empty.
        Object arg = args[0];
        // Two arguments mean a delivery-type update; one Long is the serviceId from loadAmountDue.
        if (args.length == 2) {
            updateDeliveryType((int) args[0]);
        } else if (arg instanceof Long) {
            // loadAmountDue passes its id as a long; loadBalance's retry passes the int 2
            loadAmountDue(((Long) arg).intValue());
        } else {
            loadBalance(user);
        }
    }

    @Override
    protected void onAccountReady() {
        initialize(true);
        // The cast picks the loadDeliveryStatus overload that takes a User.
        loadDeliveryStatus((User) null);
    }

    public void showSavedEmail() {
        // This reads the saved user, not the current user.
        getView().showEmail(dependencies.getUserStorage().getSavedUser().getEmail());
    }

    // What the payment screen calls; the work is done by the members above and in DeliveryPresenter

    public void loadData(boolean loadAccountData) {
        initialize(loadAccountData);
    }

    public List<Management> getAccounts() {
        return getManagements();
    }

    public void loadEmail() {
        showSavedEmail();
    }

    // The amount due for a service (GET saldo/current/{id}) fills the sum field
    public void selectServiceType(int serviceId) {
        loadAmountDue(serviceId);
    }

    // The account's delivery is paper: fetch the offer to refuse paper receipts
    public void setUser(User user) {
        refuseKvit(user);
    }

    // Agreeing to the offer switches the delivery to the personal account (1)
    public void onBannerConfirm(int deliveryType) {
        updateDeliveryType(deliveryType);
    }

    // The offer is shown once per account
    public boolean isBannerShown(String account) {
        return dependencies.getPreferences().isBannerRead(account);
    }

    public void setBannerShown(boolean shown, String account) {
        dependencies.getPreferences().setBannerRead(shown, account);
    }
}
