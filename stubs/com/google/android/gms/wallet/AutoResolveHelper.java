// Stand-in for com.google.android.gms.wallet.AutoResolveHelper (Google Pay), which is not served here.
// resolveTask opens the payment sheet as an activity for result; the answer (PaymentData put into
// the result Intent, RESULT_CANCELED, or an error) reaches the activity's onActivityResult
// only when something returns a result to it: here, only a test.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {

    // Stand-in only: the action of the sheet's Intent, and the extras of an error result
    public static final String ACTION_PAYMENT_SHEET = "com.google.android.gms.wallet.PAYMENT_SHEET";
    public static final String EXTRA_STATUS_CODE = "com.google.android.gms.wallet.STATUS_CODE";
    public static final String EXTRA_STATUS_MESSAGE = "com.google.android.gms.wallet.STATUS_MESSAGE";

    private AutoResolveHelper() {
    }

    public static <TResult> void resolveTask(Task<TResult> task, Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(ACTION_PAYMENT_SHEET), requestCode);
    }

    // Null when the result carries no status
    public static Status getStatusFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_STATUS_CODE)) {
            return null;
        }
        return new Status(data.getIntExtra(EXTRA_STATUS_CODE, 0), data.getStringExtra(EXTRA_STATUS_MESSAGE));
    }
}
