package com.teldetor.novotek.novotek.di;

import com.teldetor.novotek.novotek.di.dialog.DialogManager;
import com.teldetor.novotek.novotek.network.NetworkRepository;
import com.teldetor.novotek.novotek.prefs.UserPreferences;
import com.teldetor.novotek.novotek.di.repository.DataRepository;

/**
 * Holds the four services views need. All fields are final and set once in the constructor, so
 * each getter returns the instance the container supplied.
 */
public class ViewDependencies {
    private final NetworkRepository apiService;
    private final UserPreferences router;
    private final DataRepository repository;
    private final DialogManager dialogManager;

    public ViewDependencies(NetworkRepository apiService,
                            UserPreferences router,
                            DataRepository repository,
                            DialogManager dialogManager) {
        this.apiService = apiService;
        this.router = router;
        this.repository = repository;
        this.dialogManager = dialogManager;
    }

    public NetworkRepository getApiService() {
        return apiService;
    }

    public DialogManager getDialogManager() {
        return dialogManager;
    }

    public DataRepository getRepository() {
        return repository;
    }

    public UserPreferences getRouter() {
        return router;
    }
}
