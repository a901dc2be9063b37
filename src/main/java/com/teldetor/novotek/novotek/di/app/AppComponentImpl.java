/*
 * Builds presenters and hands them, together with the parent AppComponent's local database, to a
 * set of fragments and one dialog. A caller creates the component through Builder, which must
 * receive both a FragmentModule and an AppComponent before build() will return. Each public inject
 * overload forwards to a private helper. The helper first passes the local database to
 * PresenterInjector and then, for screens that have a presenter, sets one produced by a private
 * factory. Every factory constructs a new presenter from the parent's remote data source and the
 * activity taken from the module, so no two injections share a presenter instance.
 */
package com.teldetor.novotek.novotek.di.app;

import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.ui.fragment.base.PresenterInjector;
import com.teldetor.novotek.novotek.di.module.FragmentModule;
import com.teldetor.novotek.novotek.di.module.FragmentModule_ProvideActivityFactory;
import com.teldetor.novotek.novotek.presenter.delivery.LoyaltyPresenter;
import com.teldetor.novotek.novotek.presenter.characters.CharactersPresenter;
import com.teldetor.novotek.novotek.presenter.club.ClubPresenter;
import com.teldetor.novotek.novotek.presenter.account.AccountPresenter;
import com.teldetor.novotek.novotek.ui.presenter.main.delivery.ManagementPresenter;
import com.teldetor.novotek.novotek.ui.presenter.main.delivery.SearchPresenter;
import com.teldetor.novotek.novotek.presenter.auth.AccountLookupPresenter;
import com.teldetor.novotek.novotek.presenter.auth.LoginPresenter;
import com.teldetor.novotek.novotek.presenter.auth.RegistrationPresenter;
import com.teldetor.novotek.novotek.presenter.auth.SmsPasswordResetPresenter;
import com.teldetor.novotek.novotek.presenter.bill.InvoicePresenter;
import com.teldetor.novotek.novotek.presenter.bill.notice.DeliveryPresenter;
import com.teldetor.novotek.novotek.presenter.payments.PaymentListPresenter;
import com.teldetor.novotek.novotek.presenter.bill.receipt.ReceiptPresenter;
import com.teldetor.novotek.novotek.ui.presenter.punkt.PointsPresenter;
import com.teldetor.novotek.novotek.ui.presenter.form.MessagePresenter;
import com.teldetor.novotek.novotek.ui.presenter.form.RememberPresenter;
import com.teldetor.novotek.novotek.ui.presenter.form.RequestPresenter;
import com.teldetor.novotek.novotek.presenter.startup.StartPresenter;
import com.teldetor.novotek.novotek.presenter.readouts.ReadoutPresenter;
import com.teldetor.novotek.novotek.presenter.settings.CounterSettingsPresenter;
import com.teldetor.novotek.novotek.presenter.charges.ChargesPresenter;
import com.teldetor.novotek.novotek.presenter.readouts.ReadoutsPresenter;
import com.teldetor.novotek.novotek.presenter.counters.CountersPresenter;
import com.teldetor.novotek.novotek.counter.presenter.CounterReadoutPresenter;
import com.teldetor.novotek.novotek.home.presenter.HomePresenter;
import com.teldetor.novotek.novotek.presenter.movement.MovementPresenter;
import com.teldetor.novotek.novotek.presenter.news.NewDetailPresenter;
import com.teldetor.novotek.novotek.presenter.news.NewsPresenter;
import com.teldetor.novotek.novotek.presenter.notification.DeleteNotificationPresenter;
import com.teldetor.novotek.novotek.presenter.notification.NotificationDetailPresenter;
import com.teldetor.novotek.novotek.presenter.notification.NotificationListPresenter;
import com.teldetor.novotek.novotek.presenter.notification.QuestionPresenter;
import com.teldetor.novotek.novotek.presentation.payment.CardsPresenter;
import com.teldetor.novotek.novotek.presentation.payment.GooglePayPresenter;
import com.teldetor.novotek.novotek.presentation.payment.PaymentPresenter;
import com.teldetor.novotek.novotek.presentation.payment.StatusPresenter;
import com.teldetor.novotek.novotek.presenter.queue.QueuePresenter;
import com.teldetor.novotek.novotek.presenter.report.ReportPresenter;
import com.teldetor.novotek.novotek.presenter.settings.SettingsPresenter;
import com.teldetor.novotek.novotek.presenter.stats.StatsPresenter;
import com.teldetor.novotek.novotek.presenter.tariff.TariffDetailPresenter;
import com.teldetor.novotek.novotek.presenter.tariff.TariffListPresenter;
import com.teldetor.novotek.novotek.presenter.temperature.TemperatureListPresenter;
import com.teldetor.novotek.novotek.presenter.temperature.TemperaturePresenter;
import com.teldetor.novotek.novotek.ui.dialog.UpdateNotificationDialog;
import com.teldetor.novotek.novotek.ui.dialog.UpdateNotificationDialog_MembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.account.AccountMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.account.AccountMainFragmentInjector;
import com.teldetor.novotek.novotek.ui.fragment.account.characteristics.AccountCharacteristicsFragment;
import com.teldetor.novotek.novotek.ui.fragment.account.characteristics.AccountCharacteristicsFragmentInjector;
import com.teldetor.novotek.novotek.ui.fragment.account.club.ClubFragment;
import com.teldetor.novotek.novotek.ui.fragment.account.club.ClubFragmentInjector;
import com.teldetor.novotek.novotek.ui.fragment.account.information.AccountInformationFragment;
import com.teldetor.novotek.novotek.ui.fragment.account.information.AccountInformationFragment_MembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.account.management.AccountAddFragment;
import com.teldetor.novotek.novotek.ui.fragment.account.management.AccountAddFragmentInjector;
import com.teldetor.novotek.novotek.ui.fragment.account.management.AccountManagementFragment;
import com.teldetor.novotek.novotek.ui.fragment.account.management.AccountManagementFragmentInjector;
import com.teldetor.novotek.novotek.ui.fragment.authentication.LoginMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.authentication.LoginMainFragment_MembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.authentication.LoginRegistrationFragment;
import com.teldetor.novotek.novotek.ui.fragment.authentication.LoginRegistrationFragment_MembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.branches.BranchesDetailFragment;
import com.teldetor.novotek.novotek.ui.fragment.branches.BranchesMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.branches.BranchesMainFragment_MembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.communications.CallBackFragment;
import com.teldetor.novotek.novotek.ui.fragment.communications.CallBackFragment_MembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.communications.CommunicationsFragment;
import com.teldetor.novotek.novotek.ui.fragment.communications.CommunicationsFragment_MembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.communications.CreateRequestFragment;
import com.teldetor.novotek.novotek.ui.fragment.communications.CreateRequestFragment_MembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.counter.CounterMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.counter.CounterMainFragmentMembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.counter.accepted.CounterAcceptedFragment;
import com.teldetor.novotek.novotek.ui.fragment.counter.accepted.CounterAcceptedFragmentMembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.counter.autosettings.AutoSettingsFragment;
import com.teldetor.novotek.novotek.ui.fragment.counter.autosettings.AutoSettingsFragment_MembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.counter.charges.CounterChargesFragment;
import com.teldetor.novotek.novotek.ui.fragment.counter.charges.CounterChargesFragment_MembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.counter.receive.CounterReceiveFragment;
import com.teldetor.novotek.novotek.ui.fragment.counter.receive.CounterReceiveFragmentInjector;
import com.teldetor.novotek.novotek.ui.fragment.counter.reminder.CounterReminderFragment;
import com.teldetor.novotek.novotek.ui.fragment.counter.reminder.CounterReminderFragmentInjector;
import com.teldetor.novotek.novotek.ui.fragment.counter.send.CounterSendFragment;
import com.teldetor.novotek.novotek.ui.fragment.counter.send.CounterSendFragmentInjector;
import com.teldetor.novotek.novotek.ui.fragment.main.MainFragment;
import com.teldetor.novotek.novotek.ui.fragment.main.MainFragment_MembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.movement.MovementMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.movement.MovementMainFragmentMembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.news.NewsDetailFragment;
import com.teldetor.novotek.novotek.ui.fragment.news.NewsDetailFragmentMembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.news.NewsMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.news.NewsMainFragmentMembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.notification.NotificationDetailFragment;
import com.teldetor.novotek.novotek.ui.fragment.notification.NotificationDetailFragmentMembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.notification.NotificationMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.notification.NotificationMainFragmentMembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.notification.NotificationMessageFragment;
import com.teldetor.novotek.novotek.ui.fragment.notification.NotificationMessageFragmentMembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.pay.GooglePayDetailFragment;
import com.teldetor.novotek.novotek.ui.fragment.pay.GooglePayDetailFragment_MembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.pay.PayDetailFragment;
import com.teldetor.novotek.novotek.ui.fragment.pay.PayMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.pay.PayMainFragment_MembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.pay.SbpDetailFragment;
import com.teldetor.novotek.novotek.ui.fragment.pay.SbpDetailFragment_MembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.pay.SelectPaymentTypeFragment;
import com.teldetor.novotek.novotek.ui.fragment.pay.SelectPaymentTypeFragment_MembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.payment.PaymentMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.payment.PaymentMainFragment_MembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.payment.bill.PaymentBillMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.payment.delivery.PaymentDeliveryMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.payment.delivery.PaymentDeliveryMainFragment_MembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.payment.receipt.PaymentReceiptMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.payment.receipt.PaymentReceiptMainFragment_MembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.payment.receive.PaymentReceiveFragment;
import com.teldetor.novotek.novotek.ui.fragment.payment.receive.PaymentReceiveFragment_MembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.queue.QueueFragment;
import com.teldetor.novotek.novotek.ui.fragment.queue.QueueFragment_MembersInjector;
import com.teldetor.novotek.novotek.ui.fragment.settings.SettingsFragment;
import com.teldetor.novotek.novotek.ui.fragment.settings.SettingsFragmentInjector;
import com.teldetor.novotek.novotek.ui.fragment.stats.StatsFragment;
import com.teldetor.novotek.novotek.ui.fragment.stats.StatsFragmentInjector;
import com.teldetor.novotek.novotek.ui.fragment.tariff.TariffDetailFragment;
import com.teldetor.novotek.novotek.ui.fragment.tariff.TariffDetailFragmentInjector;
import com.teldetor.novotek.novotek.ui.fragment.tariff.TariffMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.tariff.TariffMainFragmentInjector;
import com.teldetor.novotek.novotek.ui.fragment.temperature.TemperatureDetailFragment;
import com.teldetor.novotek.novotek.ui.fragment.temperature.TemperatureDetailFragmentInjector;
import com.teldetor.novotek.novotek.ui.fragment.temperature.TemperatureMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.temperature.TemperatureMainFragmentInjector;
import dagger.internal.Preconditions;

// Component that wires fragments and dialogs to their presenters.
public final class AppComponentImpl implements FragmentInjector {

    /**
     * Module from which FragmentModule_ProvideActivityFactory.proxyProvideActivity pulls the
     * second constructor argument of every presenter built here. It is assigned once in the
     * constructor and never reassigned, so all presenters from one component instance draw on the
     * same module.
     */
    private final FragmentModule appModule;
    /**
     * Parent component that supplies both shared inputs: getRemoteDataSource feeds every presenter
     * factory and getLocalDatabase feeds every PresenterInjector call. Neither value is cached in
     * a field, so each injection reads the getter again and receives whatever the parent returns
     * at that moment.
     */
    private final AppComponent dependencies;

    /**
     * Private, so the only way in is Builder.build, which has already rejected a missing module or
     * parent. Both fields can therefore be used without further null checks on the references
     * themselves.
     */
    private AppComponentImpl(FragmentModule appModuleParam, AppComponent dependenciesParam){
        appModule = appModuleParam;
        dependencies = dependenciesParam;
    }

    /**
     * Returns a new, empty Builder on every call; nothing is shared between builders, so two
     * builders can produce two independent components.
     */
    public static Builder builder(){
        return new Builder();
    }

    /**
     * Builds the NewsPresenter that injectNewsMainFragment hands to NewsMainFragment. If the
     * parent's getRemoteDataSource returns null, Preconditions.checkNotNull throws a
     * NullPointerException carrying the quoted message before the constructor runs, so no
     * presenter is ever created with a null data source. Every other factory below follows this
     * same two-argument pattern.
     */
    private NewsPresenter provideHeaderPresenter(){
        return new NewsPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds a fresh HomePresenter for MainFragment. Because of the new expression, injecting the
     * same MainFragment twice replaces its presenter with a second, distinct instance rather than
     * reusing the first.
     */
    private HomePresenter provideMainPresenter(){
        return new HomePresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the TemperatureListPresenter given to TemperatureMainFragment, with the same null
     * check on the remote data source and the module's activity as its second argument.
     */
    private TemperatureListPresenter provideTemperatureMainPresenter(){
        return new TemperatureListPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the TemperaturePresenter given to TemperatureDetailFragment; list and detail screens
     * each get their own presenter object, never a shared one.
     */
    private TemperaturePresenter provideTemperatureDetailPresenter(){
        return new TemperaturePresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the TariffListPresenter used by injectTariffMainFragment. A null remote data source
     * stops the injection here, before the fragment's presenter field is touched.
     */
    private TariffListPresenter provideTariffMainPresenter(){
        return new TariffListPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the TariffDetailPresenter used by injectTariffDetailFragment; it is independent of
     * the instance given to TariffMainFragment.
     */
    private TariffDetailPresenter provideTariffDetailPresenter(){
        return new TariffDetailPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the StatsPresenter handed to StatsFragment through StatsFragmentInjector.
     */
    private StatsPresenter provideStatsPresenter(){
        return new StatsPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the SettingsPresenter handed to SettingsFragment through SettingsFragmentInjector.
     */
    private SettingsPresenter provideSettingsPresenter(){
        return new SettingsPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the CardsPresenter that injectPayMainFragment sets on PayMainFragment.
     */
    private CardsPresenter providePayMainPresenter(){
        return new CardsPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the PaymentPresenter that injectSelectPaymentTypeFragment sets on
     * SelectPaymentTypeFragment.
     */
    private PaymentPresenter provideSelectPaymentTypePresenter(){
        return new PaymentPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the PaymentListPresenter that injectPaymentReceiveFragment sets on
     * PaymentReceiveFragment.
     */
    private PaymentListPresenter providePaymentReceivePresenter(){
        return new PaymentListPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the StatusPresenter that injectSbpDetailFragment sets on SbpDetailFragment.
     */
    private StatusPresenter provideSbpPresenter(){
        return new StatusPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the InvoicePresenter that injectPaymentMainFragment sets on PaymentMainFragment.
     */
    private InvoicePresenter providePaymentMainPresenter(){
        return new InvoicePresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the QueuePresenter that injectQueueFragment sets on QueueFragment.
     */
    private QueuePresenter provideQueuePresenter(){
        return new QueuePresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the ReceiptPresenter given to PaymentReceiptMainFragment.
     */
    private ReceiptPresenter providePaymentReceiptPresenter(){
        return new ReceiptPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the DeliveryPresenter given to PaymentDeliveryMainFragment.
     */
    private DeliveryPresenter providePaymentDeliveryPresenter(){
        return new DeliveryPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the QuestionPresenter given to NotificationMessageFragment.
     */
    private QuestionPresenter provideNotificationMessagePresenter(){
        return new QuestionPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the GooglePayPresenter given to GooglePayDetailFragment.
     */
    private GooglePayPresenter provideGooglePayPresenter(){
        return new GooglePayPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the NotificationListPresenter set as NotificationMainFragment's presenter; that
     * fragment also receives a DeleteNotificationPresenter from provideNotificationSource.
     */
    private NotificationListPresenter provideNotificationMainPresenter(){
        return new NotificationListPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the NotificationDetailPresenter set as NotificationDetailFragment's presenter,
     * alongside a separately built DeleteNotificationPresenter.
     */
    private NotificationDetailPresenter provideNotificationDetailPresenter(){
        return new NotificationDetailPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the NewDetailPresenter given to NewsDetailFragment; it is a different presenter type
     * from the NewsPresenter that provideHeaderPresenter makes for the news list.
     */
    private NewDetailPresenter provideNewsPresenter(){
        return new NewDetailPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the MovementPresenter given to MovementMainFragment.
     */
    private MovementPresenter provideMovementPresenter(){
        return new MovementPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the CountersPresenter given to CounterReminderFragment.
     */
    private CountersPresenter provideCounterReminderPresenter(){
        return new CountersPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the ChargesPresenter given to CounterChargesFragment.
     */
    private ChargesPresenter provideCounterChargesPresenter(){
        return new ChargesPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the CounterSettingsPresenter given to AutoSettingsFragment.
     */
    private CounterSettingsPresenter provideAutoSettingsPresenter(){
        return new CounterSettingsPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the CounterReadoutPresenter given to CounterSendFragment.
     */
    private CounterReadoutPresenter provideCounterSendPresenter(){
        return new CounterReadoutPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the ReadoutsPresenter given to CounterReceiveFragment.
     */
    private ReadoutsPresenter provideCounterReceivePresenter(){
        return new ReadoutsPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the ReadoutPresenter given to CounterAcceptedFragment; it differs from the
     * ReadoutsPresenter above even though both come from the readouts package.
     */
    private ReadoutPresenter provideCounterAcceptedPresenter(){
        return new ReadoutPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the StartPresenter given to CounterMainFragment.
     */
    private StartPresenter provideCounterPresenter(){
        return new StartPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the RequestPresenter given to CreateRequestFragment.
     */
    private RequestPresenter provideCreateRequestPresenter(){
        return new RequestPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the MessagePresenter given to CallBackFragment.
     */
    private MessagePresenter provideCallBackPresenter(){
        return new MessagePresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the LoyaltyPresenter that injectAccountMainFragment sets on AccountMainFragment.
     */
    private LoyaltyPresenter provideUserSource(){
        return new LoyaltyPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the ClubPresenter that injectClubFragment sets on ClubFragment.
     */
    private ClubPresenter provideClubPresenter(){
        return new ClubPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the AccountPresenter that injectAccountInformationFragment sets on
     * AccountInformationFragment.
     */
    private AccountPresenter provideAccountPresenter(){
        return new AccountPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the PointsPresenter for BranchesMainFragment; BranchesDetailFragment receives no
     * presenter from this component.
     */
    private PointsPresenter provideBranchesPresenter(){
        return new PointsPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the SmsPasswordResetPresenter that injectLoginMainFragment passes as the fragment's
     * session manager.
     */
    private SmsPasswordResetPresenter provideLoginSource(){
        return new SmsPasswordResetPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the RegistrationPresenter given to LoginRegistrationFragment.
     */
    private RegistrationPresenter provideRegistrationPresenter(){
        return new RegistrationPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the AccountLookupPresenter that injectLoginMainFragment passes as the fragment's
     * login router.
     */
    private AccountLookupPresenter provideLoginNavigator(){
        return new AccountLookupPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the LoginPresenter that injectLoginMainFragment passes as the fragment's main
     * presenter.
     */
    private LoginPresenter provideLoginPresenter(){
        return new LoginPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the CharactersPresenter given to AccountCharacteristicsFragment.
     */
    private CharactersPresenter provideCharactersPresenter(){
        return new CharactersPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the SearchPresenter that injectAccountAddFragment sets on AccountAddFragment.
     */
    private SearchPresenter provideAccountInformationPresenter(){
        return new SearchPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the ManagementPresenter that injectAccountManagementFragment sets on
     * AccountManagementFragment.
     */
    private ManagementPresenter provideAccountManagementPresenter(){
        return new ManagementPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    /**
     * Builds the DeleteNotificationPresenter used as the navigator of both notification fragments.
     * It is called once per injection, so NotificationMainFragment and NotificationDetailFragment
     * each hold their own instance.
     */
    private DeleteNotificationPresenter provideNotificationSource(){
        return new DeleteNotificationPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    @Override
    public void inject(BaseFragment baseFragment) {
        // Java picks an overload by the argument's static type. A fragment passed through a
        // variable typed as BaseFragment therefore lands here and gets only the local database,
        // even when a more specific overload with a presenter exists for its runtime class.
        injectBaseActivity(baseFragment);
    }

    private BaseFragment injectBaseActivity(BaseFragment baseFragment){
        // Passes the parent's local database to PresenterInjector. A null from getLocalDatabase
        // throws NullPointerException here, and nothing is done to the fragment.
        PresenterInjector.inject(baseFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        return baseFragment;
    }

    private ReportPresenter provideDialogPresenter(){
        // Builds the ReportPresenter for UpdateNotificationDialog, using the same remote data
        // source and module activity as the fragment presenters.
        return new ReportPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    private UpdateNotificationDialog injectUpdateNotificationDialog(UpdateNotificationDialog updateNotificationDialog){
        // Unlike every fragment helper, this one makes no PresenterInjector call, so the dialog
        // receives only its presenter and no local database.
        UpdateNotificationDialog_MembersInjector.injectPresenter(updateNotificationDialog, this.provideDialogPresenter());
        return updateNotificationDialog;
    }

    @Override
    public void inject(UpdateNotificationDialog updateNotificationDialog) {
        // Public entry for the dialog; the helper's return value is not needed because the dialog
        // is modified in place.
        injectUpdateNotificationDialog(updateNotificationDialog);
    }

    @Override
    public void inject(MainFragment mainFragment) {
        // Each fragment overload below works like this one: it forwards to a private helper that
        // mutates the given instance and returns it.
        injectMainFragment(mainFragment);
    }

    private MainFragment injectMainFragment(MainFragment mainFragment){
        // The local database is passed first and the presenter set second; every fragment helper
        // in this class keeps that order. If getLocalDatabase returns null, the exception leaves
        // the presenter unset.
        PresenterInjector.inject(mainFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // Injects a newly created HomePresenter; the fragment keeps a reference only until the
        // next inject call replaces it.
        MainFragment_MembersInjector.injectPresenter(mainFragment, this.provideMainPresenter());
        return mainFragment;
    }

    @Override
    public void inject(NewsMainFragment newsMainFragment) {
        injectNewsMainFragment(newsMainFragment);
    }

    private NewsMainFragment injectNewsMainFragment(NewsMainFragment newsMainFragment){
        PresenterInjector.inject(newsMainFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // NewsMainFragment receives the NewsPresenter built by provideHeaderPresenter.
        NewsMainFragmentMembersInjector.injectPresenter(newsMainFragment, this.provideHeaderPresenter());
        return newsMainFragment;
    }

    @Override
    public void inject(StatsFragment statsFragment) {
        injectStatsFragment(statsFragment);
    }

    private StatsFragment injectStatsFragment(StatsFragment statsFragment){
        PresenterInjector.inject(statsFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // StatsFragment is set through StatsFragmentInjector rather than a _MembersInjector class;
        // the effect here is the same single presenter assignment.
        StatsFragmentInjector.injectPresenter(statsFragment, this.provideStatsPresenter());
        return statsFragment;
    }

    @Override
    public void inject(TariffMainFragment tariffMainFragment) {
        injectTariffMainFragment(tariffMainFragment);
    }

    private TariffMainFragment injectTariffMainFragment(TariffMainFragment tariffMainFragment){
        PresenterInjector.inject(tariffMainFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // TariffMainFragment receives a TariffListPresenter.
        TariffMainFragmentInjector.injectPresenter(tariffMainFragment, this.provideTariffMainPresenter());
        return tariffMainFragment;
    }

    @Override
    public void inject(TariffDetailFragment tariffDetailFragment) {
        injectTariffDetailFragment(tariffDetailFragment);
    }

    private TariffDetailFragment injectTariffDetailFragment(TariffDetailFragment tariffDetailFragment){
        PresenterInjector.inject(tariffDetailFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // TariffDetailFragment receives a TariffDetailPresenter built independently of the list
        // screen's.
        TariffDetailFragmentInjector.injectPresenter(tariffDetailFragment, this.provideTariffDetailPresenter());
        return tariffDetailFragment;
    }

    @Override
    public void inject(TemperatureMainFragment temperatureMainFragment) {
        injectTemperatureMainFragment(temperatureMainFragment);
    }

    private TemperatureMainFragment injectTemperatureMainFragment(TemperatureMainFragment temperatureMainFragment){
        PresenterInjector.inject(temperatureMainFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // TemperatureMainFragment receives a TemperatureListPresenter.
        TemperatureMainFragmentInjector.injectPresenter(temperatureMainFragment, this.provideTemperatureMainPresenter());
        return temperatureMainFragment;
    }

    @Override
    public void inject(TemperatureDetailFragment temperatureDetailFragment) {
        injectTemperatureDetailFragment(temperatureDetailFragment);
    }

    private TemperatureDetailFragment injectTemperatureDetailFragment(TemperatureDetailFragment temperatureDetailFragment){
        PresenterInjector.inject(temperatureDetailFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // TemperatureDetailFragment receives a TemperaturePresenter.
        TemperatureDetailFragmentInjector.injectPresenter(temperatureDetailFragment, this.provideTemperatureDetailPresenter());
        return temperatureDetailFragment;
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
        injectSettingsFragment(settingsFragment);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment settingsFragment){
        PresenterInjector.inject(settingsFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // SettingsFragment receives a SettingsPresenter.
        SettingsFragmentInjector.injectPresenter(settingsFragment, this.provideSettingsPresenter());
        return settingsFragment;
    }

    @Override
    public void inject(PayMainFragment payMainFragment) {
        injectPayMainFragment(payMainFragment);
    }

    private PayMainFragment injectPayMainFragment(PayMainFragment payMainFragment){
        PresenterInjector.inject(payMainFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // PayMainFragment receives the CardsPresenter built by providePayMainPresenter.
        PayMainFragment_MembersInjector.injectPresenter(payMainFragment, this.providePayMainPresenter());
        return payMainFragment;
    }

    @Override
    public void inject(PayDetailFragment payDetailFragment) {
        injectPayDetailFragment(payDetailFragment);
    }

    private PayDetailFragment injectPayDetailFragment(PayDetailFragment payDetailFragment){
        // PayDetailFragment receives only the local database; no presenter factory is called for
        // it, so no remote data source is read.
        PresenterInjector.inject(payDetailFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        return payDetailFragment;
    }

    @Override
    public void inject(SelectPaymentTypeFragment selectPaymentTypeFragment) {
        injectSelectPaymentTypeFragment(selectPaymentTypeFragment);
    }

    private SelectPaymentTypeFragment injectSelectPaymentTypeFragment(SelectPaymentTypeFragment selectPaymentTypeFragment){
        PresenterInjector.inject(selectPaymentTypeFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // SelectPaymentTypeFragment receives the PaymentPresenter built by
        // provideSelectPaymentTypePresenter.
        SelectPaymentTypeFragment_MembersInjector.injectPresenter(selectPaymentTypeFragment, this.provideSelectPaymentTypePresenter());
        return selectPaymentTypeFragment;
    }

    @Override
    public void inject(SbpDetailFragment sbpDetailFragment) {
        injectSbpDetailFragment(sbpDetailFragment);
    }

    private SbpDetailFragment injectSbpDetailFragment(SbpDetailFragment sbpDetailFragment){
        PresenterInjector.inject(sbpDetailFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // SbpDetailFragment receives the StatusPresenter built by provideSbpPresenter.
        SbpDetailFragment_MembersInjector.injectPresenter(sbpDetailFragment, this.provideSbpPresenter());
        return sbpDetailFragment;
    }

    @Override
    public void inject(GooglePayDetailFragment googlePayDetailFragment) {
        injectGooglePayDetailFragment(googlePayDetailFragment);
    }

    private GooglePayDetailFragment injectGooglePayDetailFragment(GooglePayDetailFragment googlePayDetailFragment){
        PresenterInjector.inject(googlePayDetailFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // GooglePayDetailFragment receives a GooglePayPresenter.
        GooglePayDetailFragment_MembersInjector.injectPresenter(googlePayDetailFragment, this.provideGooglePayPresenter());
        return googlePayDetailFragment;
    }

    @Override
    public void inject(PaymentBillMainFragment paymentBillMainFragment) {
        injectPaymentBillMainFragment(paymentBillMainFragment);
    }

    private PaymentBillMainFragment injectPaymentBillMainFragment(PaymentBillMainFragment paymentBillMainFragment){
        // PaymentBillMainFragment, like PayDetailFragment and BranchesDetailFragment, gets the
        // local database and nothing else.
        PresenterInjector.inject(paymentBillMainFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        return paymentBillMainFragment;
    }

    @Override
    public void inject(PaymentReceiveFragment paymentReceiveFragment) {
        injectPaymentReceiveFragment(paymentReceiveFragment);
    }

    private PaymentReceiveFragment injectPaymentReceiveFragment(PaymentReceiveFragment paymentReceiveFragment){
        PresenterInjector.inject(paymentReceiveFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // PaymentReceiveFragment receives the PaymentListPresenter built by
        // providePaymentReceivePresenter.
        PaymentReceiveFragment_MembersInjector.injectPresenter(paymentReceiveFragment, this.providePaymentReceivePresenter());
        return paymentReceiveFragment;
    }

    @Override
    public void inject(PaymentMainFragment paymentMainFragment) {
        injectPaymentMainFragment(paymentMainFragment);
    }

    private PaymentMainFragment injectPaymentMainFragment(PaymentMainFragment paymentMainFragment){
        PresenterInjector.inject(paymentMainFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // PaymentMainFragment receives the InvoicePresenter built by providePaymentMainPresenter.
        PaymentMainFragment_MembersInjector.injectPresenter(paymentMainFragment, this.providePaymentMainPresenter());
        return paymentMainFragment;
    }

    @Override
    public void inject(QueueFragment queueFragment) {
        injectQueueFragment(queueFragment);
    }

    private QueueFragment injectQueueFragment(QueueFragment queueFragment){
        PresenterInjector.inject(queueFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // QueueFragment receives a QueuePresenter.
        QueueFragment_MembersInjector.injectPresenter(queueFragment, this.provideQueuePresenter());
        return queueFragment;
    }

    @Override
    public void inject(PaymentReceiptMainFragment paymentReceiptMainFragment) {
        injectPaymentReceiptMainFragment(paymentReceiptMainFragment);
    }

    private PaymentReceiptMainFragment injectPaymentReceiptMainFragment(PaymentReceiptMainFragment paymentReceiptMainFragment){
        PresenterInjector.inject(paymentReceiptMainFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // PaymentReceiptMainFragment receives a ReceiptPresenter.
        PaymentReceiptMainFragment_MembersInjector.injectPresenter(paymentReceiptMainFragment, this.providePaymentReceiptPresenter());
        return paymentReceiptMainFragment;
    }

    @Override
    public void inject(PaymentDeliveryMainFragment paymentDeliveryMainFragment) {
        injectPaymentDeliveryMainFragment(paymentDeliveryMainFragment);
    }

    private PaymentDeliveryMainFragment injectPaymentDeliveryMainFragment(PaymentDeliveryMainFragment paymentDeliveryMainFragment){
        PresenterInjector.inject(paymentDeliveryMainFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // PaymentDeliveryMainFragment receives a DeliveryPresenter.
        PaymentDeliveryMainFragment_MembersInjector.injectPresenter(paymentDeliveryMainFragment, this.providePaymentDeliveryPresenter());
        return paymentDeliveryMainFragment;
    }

    @Override
    public void inject(NotificationDetailFragment notificationDetailFragment) {
        injectNotificationDetailFragment(notificationDetailFragment);
    }

    private NotificationDetailFragment injectNotificationDetailFragment(NotificationDetailFragment notificationDetailFragment){
        PresenterInjector.inject(notificationDetailFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // NotificationDetailFragment gets two objects in this order: the detail presenter first,
        // then the navigator.
        NotificationDetailFragmentMembersInjector.injectPresenter(notificationDetailFragment, this.provideNotificationDetailPresenter());
        // One injection of this fragment reads getRemoteDataSource three times: once for the
        // local-database line, no, once each for the two factories, and getLocalDatabase once. A
        // null from either factory's data source stops the sequence, leaving whatever was already
        // assigned.
        NotificationDetailFragmentMembersInjector.injectNavigator(notificationDetailFragment, this.provideNotificationSource());
        return notificationDetailFragment;
    }

    @Override
    public void inject(NewsDetailFragment newsDetailFragment) {
        injectNewsDetailFragment(newsDetailFragment);
    }

    private NewsDetailFragment injectNewsDetailFragment(NewsDetailFragment newsDetailFragment){
        PresenterInjector.inject(newsDetailFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // NewsDetailFragment receives the NewDetailPresenter built by provideNewsPresenter.
        NewsDetailFragmentMembersInjector.injectPresenter(newsDetailFragment, this.provideNewsPresenter());
        return newsDetailFragment;
    }

    @Override
    public void inject(NotificationMainFragment notificationMainFragment) {
        injectNotificationMainFragment(notificationMainFragment);
    }

    private NotificationMainFragment injectNotificationMainFragment(NotificationMainFragment notificationMainFragment){
        PresenterInjector.inject(notificationMainFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // NotificationMainFragment receives a NotificationListPresenter as its presenter.
        NotificationMainFragmentMembersInjector.injectPresenter(notificationMainFragment, this.provideNotificationMainPresenter());
        // The navigator comes from a second call to provideNotificationSource, so it is not the
        // same object held by any NotificationDetailFragment.
        NotificationMainFragmentMembersInjector.injectNavigator(notificationMainFragment, this.provideNotificationSource());
        return notificationMainFragment;
    }

    @Override
    public void inject(NotificationMessageFragment notificationMessageFragment) {
        injectNotificationMessageFragment(notificationMessageFragment);
    }

    private NotificationMessageFragment injectNotificationMessageFragment(NotificationMessageFragment notificationMessageFragment){
        PresenterInjector.inject(notificationMessageFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // NotificationMessageFragment receives the QuestionPresenter built by
        // provideNotificationMessagePresenter.
        NotificationMessageFragmentMembersInjector.injectPresenter(notificationMessageFragment, this.provideNotificationMessagePresenter());
        return notificationMessageFragment;
    }

    @Override
    public void inject(MovementMainFragment movementMainFragment) {
        injectMovementMainFragment(movementMainFragment);
    }

    private MovementMainFragment injectMovementMainFragment(MovementMainFragment movementMainFragment){
        PresenterInjector.inject(movementMainFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // MovementMainFragment receives a MovementPresenter.
        MovementMainFragmentMembersInjector.injectPresenter(movementMainFragment, this.provideMovementPresenter());
        return movementMainFragment;
    }

    @Override
    public void inject(CommunicationsFragment communicationsFragment) {
        injectCommunicationsFragment(communicationsFragment);
    }

    private CommunicationsFragment injectCommunicationsFragment(CommunicationsFragment communicationsFragment){
        PresenterInjector.inject(communicationsFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // CommunicationsFragment receives a RememberPresenter. Its factory is declared just below,
        // and Java allows that order for methods.
        CommunicationsFragment_MembersInjector.injectPresenter(communicationsFragment, this.provideCommunicationsPresenter());
        return communicationsFragment;
    }

    private RememberPresenter provideCommunicationsPresenter(){
        // Builds the RememberPresenter for CommunicationsFragment with the same null check and
        // module activity as every other factory.
        return new RememberPresenter(Preconditions.checkNotNull(dependencies.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideActivityFactory.proxyProvideActivity(appModule));
    }

    @Override
    public void inject(CounterSendFragment counterSendFragment) {
        injectCounterSendFragment(counterSendFragment);
    }

    private CounterSendFragment injectCounterSendFragment(CounterSendFragment counterSendFragment){
        PresenterInjector.inject(counterSendFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // CounterSendFragment receives the CounterReadoutPresenter built by
        // provideCounterSendPresenter.
        CounterSendFragmentInjector.injectPresenter(counterSendFragment, this.provideCounterSendPresenter());
        return counterSendFragment;
    }

    @Override
    public void inject(CounterReceiveFragment counterReceiveFragment) {
        injectCounterReceiveFragment(counterReceiveFragment);
    }

    private CounterReceiveFragment injectCounterReceiveFragment(CounterReceiveFragment counterReceiveFragment){
        PresenterInjector.inject(counterReceiveFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // CounterReceiveFragment receives the ReadoutsPresenter built by
        // provideCounterReceivePresenter.
        CounterReceiveFragmentInjector.injectPresenter(counterReceiveFragment, this.provideCounterReceivePresenter());
        return counterReceiveFragment;
    }

    @Override
    public void inject(CounterReminderFragment counterReminderFragment) {
        injectCounterReminderFragment(counterReminderFragment);
    }

    private CounterReminderFragment injectCounterReminderFragment(CounterReminderFragment counterReminderFragment){
        PresenterInjector.inject(counterReminderFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // CounterReminderFragment receives the CountersPresenter built by
        // provideCounterReminderPresenter.
        CounterReminderFragmentInjector.injectPresenter(counterReminderFragment, this.provideCounterReminderPresenter());
        return counterReminderFragment;
    }

    @Override
    public void inject(CounterAcceptedFragment counterAcceptedFragment) {
        injectCounterAcceptedFragment(counterAcceptedFragment);
    }

    private CounterAcceptedFragment injectCounterAcceptedFragment(CounterAcceptedFragment counterAcceptedFragment){
        PresenterInjector.inject(counterAcceptedFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // CounterAcceptedFragment receives the ReadoutPresenter built by
        // provideCounterAcceptedPresenter.
        CounterAcceptedFragmentMembersInjector.injectPresenter(counterAcceptedFragment, this.provideCounterAcceptedPresenter());
        return counterAcceptedFragment;
    }

    @Override
    public void inject(CounterMainFragment counterMainFragment) {
        injectCounterMainFragment(counterMainFragment);
    }

    private CounterMainFragment injectCounterMainFragment(CounterMainFragment counterMainFragment){
        PresenterInjector.inject(counterMainFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // CounterMainFragment receives the StartPresenter built by provideCounterPresenter.
        CounterMainFragmentMembersInjector.injectPresenter(counterMainFragment, this.provideCounterPresenter());
        return counterMainFragment;
    }

    @Override
    public void inject(AutoSettingsFragment autoSettingsFragment) {
        injectAutoSettingsFragment(autoSettingsFragment);
    }

    private AutoSettingsFragment injectAutoSettingsFragment(AutoSettingsFragment autoSettingsFragment){
        PresenterInjector.inject(autoSettingsFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // AutoSettingsFragment receives the CounterSettingsPresenter built by
        // provideAutoSettingsPresenter.
        AutoSettingsFragment_MembersInjector.injectPresenter(autoSettingsFragment, this.provideAutoSettingsPresenter());
        return autoSettingsFragment;
    }

    @Override
    public void inject(CounterChargesFragment counterChargesFragment) {
        injectCounterChargesFragment(counterChargesFragment);
    }

    private CounterChargesFragment injectCounterChargesFragment(CounterChargesFragment counterChargesFragment){
        PresenterInjector.inject(counterChargesFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // CounterChargesFragment receives a ChargesPresenter.
        CounterChargesFragment_MembersInjector.injectPresenter(counterChargesFragment, this.provideCounterChargesPresenter());
        return counterChargesFragment;
    }

    @Override
    public void inject(CreateRequestFragment createRequestFragment) {
        injectCreateRequestFragment(createRequestFragment);
    }

    private CreateRequestFragment injectCreateRequestFragment(CreateRequestFragment createRequestFragment){
        PresenterInjector.inject(createRequestFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // CreateRequestFragment receives a RequestPresenter.
        CreateRequestFragment_MembersInjector.injectPresenter(createRequestFragment, this.provideCreateRequestPresenter());
        return createRequestFragment;
    }

    @Override
    public void inject(CallBackFragment callBackFragment) {
        injectCallBackFragment(callBackFragment);
    }

    private CallBackFragment injectCallBackFragment(CallBackFragment callBackFragment){
        PresenterInjector.inject(callBackFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // CallBackFragment receives the MessagePresenter built by provideCallBackPresenter.
        CallBackFragment_MembersInjector.injectPresenter(callBackFragment, this.provideCallBackPresenter());
        return callBackFragment;
    }

    @Override
    public void inject(BranchesMainFragment branchesMainFragment) {
        injectBranchesMainFragment(branchesMainFragment);
    }

    private BranchesMainFragment injectBranchesMainFragment(BranchesMainFragment branchesMainFragment){
        PresenterInjector.inject(branchesMainFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // BranchesMainFragment receives the PointsPresenter built by provideBranchesPresenter.
        BranchesMainFragment_MembersInjector.injectPresenter(branchesMainFragment, this.provideBranchesPresenter());
        return branchesMainFragment;
    }

    @Override
    public void inject(BranchesDetailFragment branchesDetailFragment) {
        injectBranchesDetailFragment(branchesDetailFragment);
    }

    private BranchesDetailFragment injectBranchesDetailFragment(BranchesDetailFragment branchesDetailFragment){
        // BranchesDetailFragment gets only the local database; no presenter factory runs for it.
        PresenterInjector.inject(branchesDetailFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        return branchesDetailFragment;
    }

    @Override
    public void inject(LoginMainFragment loginMainFragment) {
        injectLoginMainFragment(loginMainFragment);
    }

    private LoginMainFragment injectLoginMainFragment(LoginMainFragment loginMainFragment){
        PresenterInjector.inject(loginMainFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // LoginMainFragment is the only target with three injected objects. A single inject call
        // builds a LoginPresenter, then an AccountLookupPresenter, then an
        // SmsPasswordResetPresenter, each with its own getRemoteDataSource read and
        // proxyProvideActivity call.
        LoginMainFragment_MembersInjector.injectLoginPresenter(loginMainFragment, this.provideLoginPresenter());
        // The router is an AccountLookupPresenter from provideLoginNavigator. It is set only after
        // the login presenter has been built and assigned without error.
        LoginMainFragment_MembersInjector.injectLoginRouter(loginMainFragment, this.provideLoginNavigator());
        // The session manager is an SmsPasswordResetPresenter from provideLoginSource. If its data
        // source is null, the two earlier assignments have already taken effect.
        LoginMainFragment_MembersInjector.injectSessionManager(loginMainFragment, this.provideLoginSource());
        return loginMainFragment;
    }

    @Override
    public void inject(LoginRegistrationFragment loginRegistrationFragment) {
        injectLoginRegistrationFragment(loginRegistrationFragment);
    }

    private LoginRegistrationFragment injectLoginRegistrationFragment(LoginRegistrationFragment loginRegistrationFragment){
        PresenterInjector.inject(loginRegistrationFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // LoginRegistrationFragment receives a RegistrationPresenter.
        LoginRegistrationFragment_MembersInjector.injectPresenter(loginRegistrationFragment, this.provideRegistrationPresenter());
        return loginRegistrationFragment;
    }

    @Override
    public void inject(AccountMainFragment accountMainFragment) {
        injectAccountMainFragment(accountMainFragment);
    }

    private AccountMainFragment injectAccountMainFragment(AccountMainFragment accountMainFragment){
        PresenterInjector.inject(accountMainFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // AccountMainFragment receives the LoyaltyPresenter built by provideUserSource.
        AccountMainFragmentInjector.injectPresenter(accountMainFragment, this.provideUserSource());
        return accountMainFragment;
    }

    @Override
    public void inject(ClubFragment clubFragment) {
        injectClubFragment(clubFragment);
    }

    private ClubFragment injectClubFragment(ClubFragment clubFragment){
        PresenterInjector.inject(clubFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // ClubFragment receives a ClubPresenter.
        ClubFragmentInjector.injectPresenter(clubFragment, this.provideClubPresenter());
        return clubFragment;
    }

    @Override
    public void inject(AccountCharacteristicsFragment accountCharacteristicsFragment) {
        injectAccountCharacteristicsFragment(accountCharacteristicsFragment);
    }

    private AccountCharacteristicsFragment injectAccountCharacteristicsFragment(AccountCharacteristicsFragment accountCharacteristicsFragment){
        PresenterInjector.inject(accountCharacteristicsFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // AccountCharacteristicsFragment receives the CharactersPresenter built by
        // provideCharactersPresenter.
        AccountCharacteristicsFragmentInjector.injectPresenter(accountCharacteristicsFragment, this.provideCharactersPresenter());
        return accountCharacteristicsFragment;
    }

    @Override
    public void inject(AccountInformationFragment accountInformationFragment) {
        injectAccountInformationFragment(accountInformationFragment);
    }

    private AccountInformationFragment injectAccountInformationFragment(AccountInformationFragment accountInformationFragment){
        PresenterInjector.inject(accountInformationFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // AccountInformationFragment receives the AccountPresenter built by
        // provideAccountPresenter, not the SearchPresenter that provideAccountInformationPresenter
        // makes.
        AccountInformationFragment_MembersInjector.injectPresenter(accountInformationFragment, this.provideAccountPresenter());
        return accountInformationFragment;
    }

    @Override
    public void inject(AccountAddFragment accountAddFragment) {
        injectAccountAddFragment(accountAddFragment);
    }

    private AccountAddFragment injectAccountAddFragment(AccountAddFragment accountAddFragment){
        PresenterInjector.inject(accountAddFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // AccountAddFragment receives the SearchPresenter built by
        // provideAccountInformationPresenter.
        AccountAddFragmentInjector.injectPresenter(accountAddFragment, this.provideAccountInformationPresenter());
        return accountAddFragment;
    }

    @Override
    public void inject(AccountManagementFragment accountManagementFragment) {
        injectAccountManagementFragment(accountManagementFragment);
    }

    private AccountManagementFragment injectAccountManagementFragment(AccountManagementFragment accountManagementFragment){
        PresenterInjector.inject(accountManagementFragment, Preconditions.checkNotNull(dependencies.getLocalDatabase(), "Cannot return null from a non-@Nullable component method"));
        // AccountManagementFragment receives a ManagementPresenter.
        AccountManagementFragmentInjector.injectPresenter(accountManagementFragment, this.provideAccountManagementPresenter());
        return accountManagementFragment;
    }

    public static final class Builder {
        /**
         * Stays null until appModule or fragmentModule is called; build() checks it.
         */
        private FragmentModule appModule;
        /**
         * Stays null until dependencies or appComponent is called; build() checks it.
         */
        private AppComponent dependencies;

        private Builder() {
        }

        public Builder dependencies(AppComponent dependenciesParam){
            // A null argument throws NullPointerException at once, so a bad value is caught at the
            // call rather than at build(). Calling the method again overwrites the earlier parent.
            dependencies = Preconditions.checkNotNull(dependenciesParam);
            return this;
        }

        public Builder appModule(FragmentModule appModuleParam){
            // Same rule as dependencies: null is rejected immediately, and a later call replaces
            // the module set earlier.
            appModule = Preconditions.checkNotNull(appModuleParam);
            return this;
        }

        // The names BaseFragment calls them by
        public Builder fragmentModule(FragmentModule appModuleParam){
            // Alias that only delegates, so it keeps the same null rejection and overwrite
            // behaviour as appModule.
            return appModule(appModuleParam);
        }

        public Builder appComponent(AppComponent dependenciesParam){
            // Alias for dependencies with identical checks; mixing the two names is allowed, and
            // the last call wins.
            return dependencies(dependenciesParam);
        }

        /**
         * Setter calls may come in any order; only their presence at this point matters.
         */
        public FragmentInjector build(){
            // Dagger's checkBuilderRequirement throws IllegalStateException naming FragmentModule
            // if no module was set. The parent check below runs only after this one passes.
            Preconditions.checkBuilderRequirement(appModule, FragmentModule.class);
            Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
            // The builder keeps its fields after returning, so calling build() twice gives two
            // components backed by the same module and parent objects.
            return new AppComponentImpl(appModule, dependencies);
        }
    }
}
