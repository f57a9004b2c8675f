// Stand-in for MoPub's SDK start-up call: no network; logs the ad unit and reports it finished.
package com.mopub.common;

import android.content.Context;
import android.util.Log;

public final class MoPub {
    private MoPub() {
    }

    public static void initializeSdk(Context context, String adUnitId, SdkInitializationListener listener) {
        Log.d("MoPub", "SDK initialized for ad unit " + adUnitId);
        listener.onInitializationFinished();
    }
}
