package com.teldetor.novotek.novotek.di.module;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class FragmentModule {

    private final Activity activity;

    /**
     * fragment.getActivity() is read only once, here. The value is kept even if the fragment would later
     * return something else.
     */
    public FragmentModule(Fragment fragment) {
        activity = fragment.getActivity();
    }

    Activity getActivity() {
        return activity;
    }

}
