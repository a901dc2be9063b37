/*
 * Bundles the four shared services a view or presenter works with: network access, user
 * preferences, the local DataRepository and the DialogManager. The instances are fixed at
 * construction and nothing can replace them later. Every getter returns one of these same four
 * objects, so the alias getters near the end add names, not new objects. For example, getSession,
 * getRouter and getPreferences all hand back one UserPreferences instance.
 */
package com.teldetor.novotek.novotek.di;

import com.teldetor.novotek.novotek.di.dialog.DialogManager;
import com.teldetor.novotek.novotek.network.NetworkRepository;
import com.teldetor.novotek.novotek.prefs.UserPreferences;
import com.teldetor.novotek.novotek.di.repository.DataRepository;

public class ViewDependencies {
    private final NetworkRepository apiService;
    /**
     * Named router but typed UserPreferences; getRouter and every preference-style alias return
     * this object.
     */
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

    // Other names the presenters use for the same four services
    public NetworkRepository getApi() { return apiService; }
    /**
     * getApi and getNetwork return the same NetworkRepository as getApiService.
     */
    public NetworkRepository getNetwork() { return apiService; }
    public UserPreferences getPreferences() { return router; }
    public UserPreferences getSession() { return router; }
    public UserPreferences getUserManager() { return router; }
    public UserPreferences getUserStorage() { return router; }
    public UserPreferences getUserDataBase() { return router; }
    /**
     * The database, storage, cache and store names all return the one DataRepository.
     */
    public DataRepository getDatabase() { return repository; }
    public DataRepository getStorage() { return repository; }
    public DataRepository getCache() { return repository; }
    public DataRepository getManagementStore() { return repository; }
    public DataRepository getNotificationDataBase() { return repository; }
    public DialogManager getUtils() { return dialogManager; }
    public DialogManager getUiUtils() { return dialogManager; }
    public DialogManager getAppUtils() { return dialogManager; }
    /**
     * getFileNetwork and the helper-named getters return the DialogManager, not a network object.
     */
    public DialogManager getFileNetwork() { return dialogManager; }
    public DialogManager getHelper() { return dialogManager; }
    public DialogManager getNetworkHelper() { return dialogManager; }
    public DialogManager getRequestHelper() { return dialogManager; }
}
