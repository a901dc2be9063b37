/*
 * Puts two color values from resources into SplashActivity's fields when ButterKnife.bind runs in
 * onCreate: appColorGray for the default indicator and appColorAquamarine for the active one. The
 * View constructor only takes the view's Context and delegates to the Context constructor.
 */
package com.teldetor.novotek.novotek.ui.activity;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.teldetor.novotek.novotek.R;

public class SplashActivity_ViewBinding implements Unbinder {
    @Deprecated
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this(target, source.getContext());
    }

    public SplashActivity_ViewBinding(SplashActivity target, Context context) {
        target.color_indicator_default = ContextCompat.getColor(context, R.color.appColorGray);
        target.color_indicator_active = ContextCompat.getColor(context, R.color.appColorAquamarine);
    }

    @Override
    public void unbind() {
        // Only resource values are bound, so there is nothing to release.
    }
}
