/*
 * Declares one inject overload per screen type, grouped by the package each screen lives in, plus
 * a general BaseFragment overload and one for UpdateNotificationDialog. Java picks the overload
 * from the argument's compile-time type, so a call such as inject(this) inside a listed class
 * reaches that class's own method. A new screen type needs its own overload here. Without one, its
 * call falls back to inject(BaseFragment) if it extends that class, or fails to compile.
 */
package com.teldetor.novotek.novotek.di.app;

import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.ui.dialog.UpdateNotificationDialog;
import com.teldetor.novotek.novotek.ui.fragment.account.AccountMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.account.characteristics.AccountCharacteristicsFragment;
import com.teldetor.novotek.novotek.ui.fragment.account.club.ClubFragment;
import com.teldetor.novotek.novotek.ui.fragment.account.information.AccountInformationFragment;
import com.teldetor.novotek.novotek.ui.fragment.account.management.AccountAddFragment;
import com.teldetor.novotek.novotek.ui.fragment.account.management.AccountManagementFragment;
import com.teldetor.novotek.novotek.ui.fragment.authentication.LoginMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.authentication.LoginRegistrationFragment;
import com.teldetor.novotek.novotek.ui.fragment.branches.BranchesDetailFragment;
import com.teldetor.novotek.novotek.ui.fragment.branches.BranchesMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.communications.CallBackFragment;
import com.teldetor.novotek.novotek.ui.fragment.communications.CommunicationsFragment;
import com.teldetor.novotek.novotek.ui.fragment.communications.CreateRequestFragment;
import com.teldetor.novotek.novotek.ui.fragment.counter.CounterMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.counter.accepted.CounterAcceptedFragment;
import com.teldetor.novotek.novotek.ui.fragment.counter.autosettings.AutoSettingsFragment;
import com.teldetor.novotek.novotek.ui.fragment.counter.charges.CounterChargesFragment;
import com.teldetor.novotek.novotek.ui.fragment.counter.receive.CounterReceiveFragment;
import com.teldetor.novotek.novotek.ui.fragment.counter.reminder.CounterReminderFragment;
import com.teldetor.novotek.novotek.ui.fragment.counter.send.CounterSendFragment;
import com.teldetor.novotek.novotek.ui.fragment.main.MainFragment;
import com.teldetor.novotek.novotek.ui.fragment.movement.MovementMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.news.NewsDetailFragment;
import com.teldetor.novotek.novotek.ui.fragment.news.NewsMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.notification.NotificationDetailFragment;
import com.teldetor.novotek.novotek.ui.fragment.notification.NotificationMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.notification.NotificationMessageFragment;
import com.teldetor.novotek.novotek.ui.fragment.pay.GooglePayDetailFragment;
import com.teldetor.novotek.novotek.ui.fragment.pay.PayDetailFragment;
import com.teldetor.novotek.novotek.ui.fragment.pay.PayMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.pay.SbpDetailFragment;
import com.teldetor.novotek.novotek.ui.fragment.pay.SelectPaymentTypeFragment;
import com.teldetor.novotek.novotek.ui.fragment.payment.PaymentMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.payment.bill.PaymentBillMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.payment.delivery.PaymentDeliveryMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.payment.receipt.PaymentReceiptMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.payment.receive.PaymentReceiveFragment;
import com.teldetor.novotek.novotek.ui.fragment.queue.QueueFragment;
import com.teldetor.novotek.novotek.ui.fragment.settings.SettingsFragment;
import com.teldetor.novotek.novotek.ui.fragment.stats.StatsFragment;
import com.teldetor.novotek.novotek.ui.fragment.tariff.TariffDetailFragment;
import com.teldetor.novotek.novotek.ui.fragment.tariff.TariffMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.temperature.TemperatureDetailFragment;
import com.teldetor.novotek.novotek.ui.fragment.temperature.TemperatureMainFragment;

public interface FragmentInjector {

    /**
     * Chosen whenever the argument's static type is BaseFragment, even if the runtime object's
     * class has its own overload below, because overload selection happens at compile time.
     */
    void inject(BaseFragment baseFragment);
    /**
     * The only dialog in this list; it comes from the ui.dialog package rather than ui.fragment.
     */
    void inject(UpdateNotificationDialog fragment);

    /**
     * Account screens, from ui.fragment.account and its characteristics, club, information and
     * management subpackages.
     */
    void inject(AccountMainFragment fragment);
    void inject(AccountCharacteristicsFragment fragment);
    void inject(ClubFragment fragment);
    void inject(AccountInformationFragment fragment);
    void inject(AccountAddFragment fragment);
    void inject(AccountManagementFragment fragment);

    void inject(LoginMainFragment fragment);
    void inject(LoginRegistrationFragment fragment);

    void inject(BranchesDetailFragment fragment);
    void inject(BranchesMainFragment fragment);

    void inject(CallBackFragment fragment);
    void inject(CommunicationsFragment fragment);
    void inject(CreateRequestFragment fragment);

    /**
     * Counter screens: the main one plus those from the accepted, autosettings, charges, receive,
     * reminder and send subpackages.
     */
    void inject(CounterMainFragment fragment);
    void inject(CounterAcceptedFragment fragment);
    void inject(AutoSettingsFragment fragment);
    void inject(CounterChargesFragment fragment);
    void inject(CounterReceiveFragment fragment);
    void inject(CounterReminderFragment fragment);
    void inject(CounterSendFragment fragment);

    void inject(MainFragment fragment);

    void inject(MovementMainFragment fragment);

    void inject(NewsDetailFragment fragment);
    void inject(NewsMainFragment fragment);

    void inject(NotificationDetailFragment fragment);
    void inject(NotificationMainFragment fragment);
    void inject(NotificationMessageFragment fragment);

    /**
     * Screens from ui.fragment.pay; the ui.fragment.payment screens form a separate group below.
     */
    void inject(GooglePayDetailFragment fragment);
    void inject(PayDetailFragment fragment);
    void inject(PayMainFragment fragment);
    void inject(SbpDetailFragment fragment);
    void inject(SelectPaymentTypeFragment fragment);

    /**
     * Screens from ui.fragment.payment and its bill, delivery, receipt and receive subpackages.
     */
    void inject(PaymentMainFragment fragment);
    void inject(PaymentBillMainFragment fragment);
    void inject(PaymentDeliveryMainFragment fragment);
    void inject(PaymentReceiptMainFragment fragment);
    void inject(PaymentReceiveFragment fragment);

    void inject(QueueFragment fragment);

    void inject(SettingsFragment fragment);

    void inject(StatsFragment fragment);

    void inject(TariffDetailFragment fragment);
    void inject(TariffMainFragment fragment);

    void inject(TemperatureDetailFragment fragment);
    void inject(TemperatureMainFragment fragment);

}
