/*
 * Serves as the base for the activities here, giving them a short toast helper, a lazily built
 * dependency injector per activity and shared toolbar setup.
 */
package com.teldetor.novotek.novotek.ui.activity;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.di.app.ActivityInjector;
import com.teldetor.novotek.novotek.di.app.DaggerActivityInjector;
import com.teldetor.novotek.novotek.di.module.ActivityModule;

public class BaseActivity extends AppCompatActivity {
    private ActivityInjector appComponent;

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the injector on the first call and caches it, so each activity gets one component
     * combining an ActivityModule bound to itself with the application-wide component; subclasses
     * call it in onCreate before they use injected fields.
     */
    ActivityInjector getAppComponent() {
        if (this.appComponent == null) {
            DaggerActivityInjector.Builder builder = DaggerActivityInjector.builder();
            builder.setAppModule(new ActivityModule(this));
            builder.setAppComponent(NovatekApplication.from(this).getAppComponent());
            this.appComponent = builder.build();
        }
        return this.appComponent;
    }

    /**
     * Looks the toolbar up in the current layout, so it must run after setContentView; it then
     * hides the action bar's shadow and title.
     */
    public void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setElevation(0.0f);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
