// Stand-in for com.google.android.gms.tasks.Task (Google Play services tasks), which is not served here.
// A result that arrives later: listeners run once it is complete. Made through TaskCompletionSource.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {

    private boolean complete;
    private TResult result;
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();

    Task() {
    }

    void complete(TResult result) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.complete = true;
        this.result = result;
        List<OnCompleteListener<TResult>> waiting = new ArrayList<>(listeners);
        listeners.clear();
        for (OnCompleteListener<TResult> listener : waiting) {
            listener.onComplete(this);
        }
    }

    public boolean isSuccessful() {
        return complete;
    }

    public TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        return result;
    }

    // No stand-in task fails, so none throws the given exception type
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        return getResult();
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        if (complete) {
            listener.onComplete(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }
}
