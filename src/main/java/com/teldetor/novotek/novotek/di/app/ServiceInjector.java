/*
 * Declares the single inject overload, for the Firebase messaging service class.
 */
package com.teldetor.novotek.novotek.di.app;

import com.teldetor.novotek.novotek.ui.service.MyFirebaseMessagingService;

public interface ServiceInjector {

    void inject(MyFirebaseMessagingService service);

}
