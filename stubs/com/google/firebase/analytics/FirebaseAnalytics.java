// Stand-in for Firebase Analytics: each event is only written to the log (tag "FirebaseAnalytics").
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public final class FirebaseAnalytics {
    public static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static final class Param {
        public static final String LEVEL_NAME = "level_name";
    }

    public static final class Event {
        public static final String LEVEL_START = "level_start";
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    // Logs "name key=value ..." with the parameters sorted by key.
    public void logEvent(String name, Bundle params) {
        StringBuilder sb = new StringBuilder(name);
        if (params != null) {
            for (String key : new TreeSet<>(params.keySet())) {
                sb.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i(TAG, sb.toString());
    }
}
