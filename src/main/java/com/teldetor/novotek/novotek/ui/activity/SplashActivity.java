/*
 * Shows a splash screen while the injected presenter checks for updates, then moves on to
 * MainActivity. A timer raises a random progress counter to 100. The next screen opens only when
 * the counter has reached 100 and openNextScreen has been called, in whichever order these happen.
 * The two paths share the activity's lock: openNextScreen either starts MainActivity at once or
 * sets openWhenReady so that the timer does it.
 */
package com.teldetor.novotek.novotek.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.presenter.updates.UpdatesPresenter;
import com.teldetor.novotek.novotek.ui.mvp.splash.SplashView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements SplashView {
    private int progress = 0;
    private boolean openWhenReady = false;
    @Inject
    UpdatesPresenter presenter;
    int color_indicator_active;

    int color_indicator_default;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
        this.presenter.attachView(this);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        startProgress();
        this.presenter.checkUpdates();
    }

    public void startProgress() {
        final Random rand = new Random();
        final Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (SplashActivity.this.progress != 100) {
                    // Each 200 ms tick adds 5 to 14; for example 95 plus 9 gives 104, which the
                    // next check clamps to 100. Starting from 0 this takes between 8 ticks, 1.6 s,
                    // and 20 ticks, 4 s.
                    progress += rand.nextInt(10) + 5;
                }
                if (SplashActivity.this.progress > 100) {
                    progress = 100;
                }
                // Takes the same lock as openNextScreen while checking openWhenReady, so this
                // check and that method's body do not interleave.
                synchronized (SplashActivity.this) {
                    if (SplashActivity.this.progress >= 100) {
                        if (SplashActivity.this.openWhenReady) {
                            SplashActivity.this.openNextScreen();
                        }
                        // The timer stops at 100 either way; if openNextScreen has not been called
                        // yet, that later call opens the screen directly.
                        timer.cancel();
                    }
                }
            }
        }, 200, 200);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public synchronized void openNextScreen() {
        if (this.progress >= 100) {
            Intent intent = new Intent(this, MainActivity.class);
            // Forwards the splash intent's extras, which MainActivity hands on to its first
            // fragment.
            intent.putExtras(getIntent());
            startActivity(intent);
            // Finishing keeps the splash screen out of the back stack.
            finish();
            return;
        }
        this.openWhenReady = true;
    }
}
