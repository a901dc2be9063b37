// Stand-in for com.google.firebase.iid.InstanceIdResult (Firebase instance id), which is not served here.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
