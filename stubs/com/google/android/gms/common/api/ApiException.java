// Stand-in for com.google.android.gms.common.api.ApiException (Google Play services), which is not
// served here: a failed Play services call. Nothing here throws it.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
}
