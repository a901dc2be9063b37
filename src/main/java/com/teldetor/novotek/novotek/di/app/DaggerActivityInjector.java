/*
 * Builds activity presenters from an AppComponent and an ActivityModule and writes them into
 * fields of MainActivity or SplashActivity. The builder must receive both inputs before build.
 * After that, each inject call constructs a fresh presenter. It pulls ViewDependencies and, for
 * the splash screen, the Context from the component, and it takes the activity from the module.
 */
package com.teldetor.novotek.novotek.di.app;

import com.teldetor.novotek.novotek.di.module.ActivityModule;
import com.teldetor.novotek.novotek.di.module.ActivityModule_ProvideActivityFactory;
import com.teldetor.novotek.novotek.home.presenter.EmptyPresenter;
import com.teldetor.novotek.novotek.presenter.updates.UpdatesPresenter;
import com.teldetor.novotek.novotek.presenter.updates.UpdatesPresenterFactory;
import com.teldetor.novotek.novotek.presenter.updates.UpdatesPresenterMembersInjector;
import com.teldetor.novotek.novotek.ui.activity.MainActivity;
import com.teldetor.novotek.novotek.ui.activity.MainActivityInjector;
import com.teldetor.novotek.novotek.ui.activity.SplashActivity;
import com.teldetor.novotek.novotek.ui.activity.SplashActivityInjector;

import dagger.internal.Preconditions;

public final class DaggerActivityInjector implements ActivityInjector {

  private final ActivityModule appModule;
  private final AppComponent appComponent;

  private DaggerActivityInjector(ActivityModule appModule,
      AppComponent appComponent) {
    this.appModule = appModule;
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Member-injection step that runs after the presenter is constructed and sets the presenter's
   * context from the component. If the component returns a null context, a NullPointerException is
   * raised carrying the given message.
   */
  private UpdatesPresenter injectContext(UpdatesPresenter instance) {
    UpdatesPresenterMembersInjector.injectContext(instance, Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Creates a new EmptyPresenter on every call, so each MainActivity injection gets its own
   * presenter, while the ViewDependencies behind it comes from the component.
   */
  private EmptyPresenter createPresenter() {
    return new EmptyPresenter(Preconditions.checkNotNull(appComponent.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivityInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivityInjector.injectPresenter(instance, createSplashPresenter());
    return instance;
  }

  /**
   * Constructor injection runs first, using ViewDependencies plus the activity supplied by
   * ActivityModule. Member injection of the context follows, so the context field is already set
   * when the presenter is handed to the activity.
   */
  private UpdatesPresenter createSplashPresenter() {
    UpdatesPresenter instance =  UpdatesPresenterFactory.newInstance(Preconditions.checkNotNull(appComponent.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), ActivityModule_ProvideActivityFactory.provideActivity(appModule));
    injectContext(instance);
    return instance;
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  public static final class Builder {
    private ActivityModule appModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public ActivityInjector build() {
      // If either setter was skipped, build throws here, before any injector is created.
      Preconditions.checkBuilderRequirement(appModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivityInjector(appModule, appComponent);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setAppModule(ActivityModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
