/*
 * Contract for the application-wide object graph: it exposes the shared context, network
 * repository, user preferences, DialogManager and ViewDependencies to dependent injectors, and it
 * injects the application itself.
 */
package com.teldetor.novotek.novotek.di.app;

import android.content.Context;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.di.dialog.DialogManager;
import com.teldetor.novotek.novotek.network.NetworkRepository;
import com.teldetor.novotek.novotek.prefs.UserPreferences;

public interface AppComponent {
    Context getContext();

    void inject(NovatekApplication app);

    NetworkRepository getApiClient();

    UserPreferences getPreferences();

    DialogManager getLocalDatabase();

    ViewDependencies getRemoteDataSource();
}
