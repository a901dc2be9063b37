/*
 * Copies a NetworkRepository and a UserPreferences into a MyFirebaseMessagingService's
 * package-visible fields. injectMembers takes one instance from each provider, the repository
 * first and then the preferences, and hands each to its static inject method. The static methods
 * only assign the field, so they can also be called directly with values that did not come from a
 * provider.
 */
package com.teldetor.novotek.novotek.ui.service;

import com.teldetor.novotek.novotek.network.NetworkRepository;
import com.teldetor.novotek.novotek.prefs.UserPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyFirebaseMessagingServiceMembersInjector implements MembersInjector<MyFirebaseMessagingService> {
    private final Provider<NetworkRepository> apiClientProvider;
    private final Provider<UserPreferences> preferencesProvider;

    public MyFirebaseMessagingServiceMembersInjector(Provider<NetworkRepository> apiClientProvider,
                                                     Provider<UserPreferences> preferencesProvider) {
        this.apiClientProvider = apiClientProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Calls get() on each provider every time it runs, so two services injected through the same
     * injector get whatever each provider returns on its own call.
     */
    @Override
    public void injectMembers(MyFirebaseMessagingService instance) {
        injectApiClient(instance, apiClientProvider.get());
        injectPreferences(instance, preferencesProvider.get());
    }

    public static void injectApiClient(MyFirebaseMessagingService instance, NetworkRepository apiClient) {
        instance.apiClient = apiClient;
    }

    public static void injectPreferences(MyFirebaseMessagingService instance, UserPreferences preferences) {
        instance.preferences = preferences;
    }
}
