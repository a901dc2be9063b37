/*
 * Fills the network repository and preferences members of MyFirebaseMessagingService from an
 * AppComponent. The builder requires both a ServiceModule and the component before building. Each
 * injection then reads the two objects from the component again.
 */
package com.teldetor.novotek.novotek.di.app;

import com.teldetor.novotek.novotek.di.module.ServiceModule;
import com.teldetor.novotek.novotek.ui.service.MyFirebaseMessagingService;
import com.teldetor.novotek.novotek.ui.service.MyFirebaseMessagingServiceMembersInjector;

import dagger.internal.Preconditions;

public final class DaggerServiceInjector implements ServiceInjector {

  /**
   * Source of both injected objects. When a DaggerAppComponent stands behind it, these are the
   * same cached instances the rest of the app receives.
   */
  private final AppComponent appComponent;

  private DaggerServiceInjector(ServiceModule module,
      AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The network repository is written first, then the preferences. If either component getter
   * returns null, a NullPointerException with the given message is raised at that step.
   */
  private MyFirebaseMessagingService injectMyFirebaseMessagingService(
      MyFirebaseMessagingService instance) {
    MyFirebaseMessagingServiceMembersInjector.injectApiClient(instance, Preconditions.checkNotNull(appComponent.getApiClient(), "Cannot return null from a non-@Nullable component method"));
    MyFirebaseMessagingServiceMembersInjector.injectPreferences(instance, Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(MyFirebaseMessagingService service) {
    injectMyFirebaseMessagingService(service);
  }

  public static final class Builder {
    private ServiceModule serviceModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both setters must run first; if the module or the component is missing, build throws instead
     * of returning an injector.
     */
    public ServiceInjector build() {
      Preconditions.checkBuilderRequirement(serviceModule, ServiceModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerServiceInjector(serviceModule, appComponent);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setModule(ServiceModule module) {
      this.serviceModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
