package com.teldetor.novotek.novotek.ui.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.teldetor.novotek.novotek.listener.CheckedListener;

/**
 * Registered in the manifest for connectivity changes. Tells the screen that registered itself
 * through NovatekApplication.setConnectivityListener whether the network is there now.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public static CheckedListener connectivityListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (connectivityListener != null) {
            connectivityListener.setChecked(isConnected);
        }
    }
}
