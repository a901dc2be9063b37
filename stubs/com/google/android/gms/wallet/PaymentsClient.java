// Stand-in for com.google.android.gms.wallet.PaymentsClient (Google Pay), which is not served here.
// Billing stand-in: the wallet is not ready to pay unless a test sets it (setReadyToPay, a member
// of the stand-in only), and loadPaymentData never yields a token by itself: the sheet that
// AutoResolveHelper.resolveTask opens answers only when a test returns a result to it.
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class PaymentsClient {

    private static boolean readyToPay = false;

    PaymentsClient() {
    }

    // Stand-in only: what isReadyToPay answers from now on (false until a test says otherwise)
    public static void setReadyToPay(boolean ready) {
        readyToPay = ready;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        source.setResult(readyToPay);
        return source.getTask();
    }

    // The payment data comes only through the sheet, so this task stays pending
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return new TaskCompletionSource<PaymentData>().getTask();
    }
}
