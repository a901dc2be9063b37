/*
 * Dagger-style factory that assembles a ViewDependencies from four providers. The static create
 * taking plain instances builds the object directly, while the create taking providers only wraps
 * them in a new factory. Each get call asks every provider for a value and constructs a fresh
 * ViewDependencies. Whether the services inside are shared between calls therefore depends on how
 * those providers are scoped.
 */
package com.teldetor.novotek.novotek.di;

import com.teldetor.novotek.novotek.di.dialog.DialogManager;
import com.teldetor.novotek.novotek.network.NetworkRepository;
import com.teldetor.novotek.novotek.prefs.UserPreferences;
import com.teldetor.novotek.novotek.di.repository.DataRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewDependenciesFactory implements Factory<ViewDependencies> {
    private final Provider<NetworkRepository> apiService;
    private final Provider<UserPreferences> router;
    private final Provider<DataRepository> repository;
    private final Provider<DialogManager> dialogManager;

    /**
     * Only stores the providers; no service is requested until get runs.
     */
    public ViewDependenciesFactory(Provider<NetworkRepository> apiServiceProvider,
                                   Provider<UserPreferences> routerProvider,
                                   Provider<DataRepository> repositoryProvider,
                                   Provider<DialogManager> dialogManagerProvider) {
        this.apiService = apiServiceProvider;
        this.router = routerProvider;
        this.repository = repositoryProvider;
        this.dialogManager = dialogManagerProvider;
    }

    public static ViewDependencies create(NetworkRepository apiService,
                                          UserPreferences router,
                                          DataRepository repository,
                                          DialogManager dialogManager) {
        return new ViewDependencies(apiService, router, repository, dialogManager);
    }

    public static ViewDependenciesFactory create(Provider<NetworkRepository> apiServiceProvider,
                                                 Provider<UserPreferences> routerProvider,
                                                 Provider<DataRepository> repositoryProvider,
                                                 Provider<DialogManager> dialogManagerProvider) {
        return new ViewDependenciesFactory(apiServiceProvider, routerProvider, repositoryProvider, dialogManagerProvider);
    }

    @Override
    public ViewDependencies get() {
        // Arguments go in constructor order: network, preferences, repository, dialogs. The four
        // types differ, so the compiler rejects a swapped order.
        return create(apiService.get(), router.get(), repository.get(), dialogManager.get());
    }
}
