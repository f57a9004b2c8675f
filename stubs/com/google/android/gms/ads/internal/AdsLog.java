// Stand-in for the Mobile Ads client logger (tag "Ads") and its main-thread check.
package com.google.android.gms.ads.internal;

import android.os.Looper;
import android.util.Log;

public final class AdsLog {
    public static final String TAG = "Ads";

    private AdsLog() {
    }

    public static void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    // Throws IllegalStateException(msg) off the main thread.
    public static void checkMainThread(String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(msg);
        }
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void warning(String msg, Throwable e) {
        Log.w(TAG, msg, e);
    }
}
