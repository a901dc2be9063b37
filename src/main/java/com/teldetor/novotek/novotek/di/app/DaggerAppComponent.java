/*
 * Assembles the application's object graph from one ApplicationModule and serves it to activities,
 * the messaging service and the application. initialize wires the providers once during
 * construction; each provider captures the providers it depends on, and the getters then pull from
 * them. Providers wrapped in DoubleCheck create their object on the first get and return that same
 * object afterwards. As a result, the network repository, RealmInitializer, DataRepository,
 * preferences, DialogManager and ViewDependencies are shared per component, while the per-store
 * factories build a new instance each time they are asked.
 */
package com.teldetor.novotek.novotek.di.app;

import android.content.Context;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.NovatekApplicationMembersInjector;
import com.teldetor.novotek.novotek.repository.CharactersRepository;
import com.teldetor.novotek.novotek.repository.CharactersRepositoryFactory;
import com.teldetor.novotek.novotek.repository.CharactersStoreProvider;
import com.teldetor.novotek.novotek.repository.ChargesRepository;
import com.teldetor.novotek.novotek.repository.ChargesRepositoryFactory;
import com.teldetor.novotek.novotek.repository.CounterRepository;
import com.teldetor.novotek.novotek.repository.ManagementSourceProvider;
import com.teldetor.novotek.novotek.repository.ManagementRepository;
import com.teldetor.novotek.novotek.repository.ManagementRepositoryProvider;
import com.teldetor.novotek.novotek.repository.MovementRepository;
import com.teldetor.novotek.novotek.repository.MovementRepositoryProvider;
import com.teldetor.novotek.novotek.repository.NewsRepository;
import com.teldetor.novotek.novotek.repository.NewsRepositoryProvider;
import com.teldetor.novotek.novotek.repository.NotificationRepository;
import com.teldetor.novotek.novotek.repository.NotificationRepositoryProvider;
import com.teldetor.novotek.novotek.repository.PaymentRepository;
import com.teldetor.novotek.novotek.repository.PaymentRepositoryProvider;
import com.teldetor.novotek.novotek.repository.PunktRepository;
import com.teldetor.novotek.novotek.repository.PunktRepositoryAlt;
import com.teldetor.novotek.novotek.repository.PunktRepositoryProvider;
import com.teldetor.novotek.novotek.repository.ReadoutAcceptedStore;
import com.teldetor.novotek.novotek.repository.ReadoutAcceptedStoreProvider;
import com.teldetor.novotek.novotek.repository.ReadoutStore;
import com.teldetor.novotek.novotek.repository.ReadoutStoreProvider;
import com.teldetor.novotek.novotek.repository.TariffStore;
import com.teldetor.novotek.novotek.repository.TariffStoreFactory;
import com.teldetor.novotek.novotek.repository.TemperatureRepository;
import com.teldetor.novotek.novotek.repository.TemperatureRepositoryFactory;
import com.teldetor.novotek.novotek.repository.UchastokRepository;
import com.teldetor.novotek.novotek.repository.UchastokRepositoryFactory;
import com.teldetor.novotek.novotek.repository.UserRepository;
import com.teldetor.novotek.novotek.repository.UserRepositoryFactory;
import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.di.ViewDependenciesFactory;
import com.teldetor.novotek.novotek.di.repository.DataRepository;
import com.teldetor.novotek.novotek.di.repository.DataRepositoryFactory;
import com.teldetor.novotek.novotek.di.repository.RealmInitializer;
import com.teldetor.novotek.novotek.di.repository.RealmInitializerFactory;
import com.teldetor.novotek.novotek.di.dialog.DialogManager;
import com.teldetor.novotek.novotek.di.dialog.DialogManagerFactory;
import com.teldetor.novotek.novotek.network.ClientFactory;
import com.teldetor.novotek.novotek.network.NetworkRepository;
import com.teldetor.novotek.novotek.prefs.UserPreferences;
import com.teldetor.novotek.novotek.prefs.UserPreferencesFactory;
import com.teldetor.novotek.novotek.di.module.ApplicationModule;
import com.teldetor.novotek.novotek.di.module.ApplicationModule_ProvideContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {

  /**
   * Assigned once in initialize. The provider fields cannot be final, because Java lets final
   * fields be assigned only directly in the constructor, not in a helper method it calls.
   */
  private Provider<Context> contextProvider;

  private Provider<NetworkRepository> apiServiceProvider;

  /**
   * A single cached RealmInitializer. All sixteen store and repository providers below are created
   * from it, so every store built here shares one instance.
   */
  private Provider<RealmInitializer> repositoryProvider;

  private Provider<TariffStore> authInterceptorProvider;

  private Provider<TemperatureRepository> sessionProvider;

  private Provider<NotificationRepository> networkClientProvider;

  private Provider<CounterRepository> cacheProvider;

  private Provider<PaymentRepository> loggerProvider;

  private Provider<UserRepository> retrofitProvider;

  private Provider<CharactersRepository> okHttpProvider;

  private Provider<ChargesRepository> gsonProvider;

  private Provider<MovementRepository> apiProvider;

  private Provider<UchastokRepository> converterProvider;

  private Provider<NewsRepository> dataSourceProvider;

  private Provider<ReadoutAcceptedStore> mapperProvider;

  private Provider<ReadoutStore> validatorProvider;

  private Provider<PunktRepositoryAlt> parserProvider;

  private Provider<PunktRepository> formatterProvider;

  private Provider<ManagementRepository> storageProvider;

  /**
   * Holds the cached DataRepository, which receives all sixteen store providers; it is the only
   * place in this class that reads them.
   */
  private Provider<DataRepository> useCaseProvider;

  private Provider<UserPreferences> userPreferencesProvider;

  private Provider<DialogManager> localDatabaseProvider;

  private Provider<ViewDependencies> remoteDataSourceProvider;

  /**
   * Kept for getContext, which asks the module directly instead of going through contextProvider.
   */
  private final ApplicationModule applicationModule;


  private DaggerAppComponent(ApplicationModule applicationModule) {
    this.applicationModule = applicationModule;

    initialize(applicationModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Context getContext() {
    // Calls the module's provision on each call rather than a cached provider, so whether the same
    // Context comes back depends on ApplicationModule.
    return ApplicationModule_ProvideContextFactory.provideContext(applicationModule);
  }

  @Override
  public void inject(NovatekApplication app) {
    injectNovatekApplication(app);
  }

  @Override
  public NetworkRepository getApiClient() {
    // Returns the DoubleCheck-cached instance, so every caller of this component receives the same
    // NetworkRepository for the component's lifetime.
    return apiServiceProvider.get();
  }

  @Override
  public UserPreferences getPreferences() {
    return userPreferencesProvider.get();
  }

  @Override
  public DialogManager getLocalDatabase() {
    return localDatabaseProvider.get();
  }

  @Override
  public ViewDependencies getRemoteDataSource() {
    // The first call builds whichever parts of the ViewDependencies chain do not exist yet: the
    // network repository, the preferences, the DataRepository with its stores and
    // RealmInitializer, and the DialogManager. Later calls reuse the cached object.
    return remoteDataSourceProvider.get();
  }


  /**
   * Order matters here. Each create call captures the provider fields passed to it at that moment,
   * so a provider must be assigned before any line that passes it on. For example, wiring the
   * DataRepository above the store providers would hand DataRepositoryFactory null providers.
   */
  private void initialize(ApplicationModule applicationModule) {
    this.contextProvider = ApplicationModule_ProvideContextFactory.create(applicationModule);
    // DoubleCheck makes the client lazy and cached: it is created on the first get and reused
    // after that.
    this.apiServiceProvider = DoubleCheck.provider(ClientFactory.create(contextProvider));
    this.repositoryProvider = DoubleCheck.provider(RealmInitializerFactory.create(contextProvider));
    // These are plain factories without caching, so each get builds a new store around the shared
    // RealmInitializer; only the DataRepository wiring below reads them.
    this.authInterceptorProvider = TariffStoreFactory.create(repositoryProvider);
    this.sessionProvider = TemperatureRepositoryFactory.create(repositoryProvider);
    this.networkClientProvider = NotificationRepositoryProvider.create(repositoryProvider);
    this.cacheProvider = ManagementSourceProvider.create(repositoryProvider);
    this.loggerProvider = PaymentRepositoryProvider.create(repositoryProvider);
    this.retrofitProvider = UserRepositoryFactory.create(repositoryProvider);
    this.okHttpProvider = CharactersRepositoryFactory.create(repositoryProvider);
    this.gsonProvider = ChargesRepositoryFactory.create(repositoryProvider);
    this.apiProvider = MovementRepositoryProvider.create(repositoryProvider);
    this.converterProvider = UchastokRepositoryFactory.create(repositoryProvider);
    this.dataSourceProvider = NewsRepositoryProvider.create(repositoryProvider);
    this.mapperProvider = ReadoutAcceptedStoreProvider.create(repositoryProvider);
    this.validatorProvider = ReadoutStoreProvider.create(repositoryProvider);
    this.parserProvider = CharactersStoreProvider.create(repositoryProvider);
    this.formatterProvider = PunktRepositoryProvider.create(repositoryProvider);
    this.storageProvider = ManagementRepositoryProvider.create(repositoryProvider);
    // DoubleCheck caches one DataRepository, so later requests reuse it instead of running
    // DataRepositoryFactory again.
    this.useCaseProvider = DoubleCheck.provider(DataRepositoryFactory.create(authInterceptorProvider, sessionProvider, networkClientProvider, cacheProvider, loggerProvider, retrofitProvider, okHttpProvider, gsonProvider, apiProvider, converterProvider, dataSourceProvider, mapperProvider, validatorProvider, parserProvider, formatterProvider, storageProvider));
    this.userPreferencesProvider = DoubleCheck.provider(UserPreferencesFactory.create(contextProvider));
    this.localDatabaseProvider = DoubleCheck.provider(DialogManagerFactory.create(contextProvider));
    // Wired last because it depends on four providers assigned above. All four are cached, so
    // ViewDependencies and any other reader see the same instances.
    this.remoteDataSourceProvider = DoubleCheck.provider(ViewDependenciesFactory.create(apiServiceProvider, userPreferencesProvider, useCaseProvider, localDatabaseProvider));
  }

  /**
   * Sets the application's session member from the cached preferences provider, so the application
   * holds the same UserPreferences object that getPreferences returns.
   */
  private NovatekApplication injectNovatekApplication(NovatekApplication instance) {
    NovatekApplicationMembersInjector.injectSession(instance, userPreferencesProvider.get());
    return instance;
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * Rejects null immediately with a NullPointerException, instead of letting the failure surface
     * later in build.
     */
    public Builder setApplicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Alias for setApplicationModule; both forms go through the same null check.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      return setApplicationModule(applicationModule);
    }

    /**
     * Throws if no module was set. Otherwise the constructor runs initialize, and the
     * DoubleCheck-wrapped objects are not created until they are first requested.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerAppComponent(applicationModule);
    }
  }
}
