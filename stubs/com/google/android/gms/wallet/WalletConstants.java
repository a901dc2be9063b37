// Stand-in for com.google.android.gms.wallet.WalletConstants (Google Pay): the environments.
package com.google.android.gms.wallet;

public final class WalletConstants {

    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
