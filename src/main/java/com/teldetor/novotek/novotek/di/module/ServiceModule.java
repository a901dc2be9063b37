/*
 * Module whose constructor accepts a Service but keeps nothing from it.
 */
package com.teldetor.novotek.novotek.di.module;

import android.app.Service;

public class ServiceModule {

    public ServiceModule(Service service) {
    }

}
