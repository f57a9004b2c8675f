// Stand-in for the Mobile Ads client logger (tag "Ads") and its main-thread check e(...).
package c.c.b.b.a.u;

import android.os.Looper;
import android.util.Log;

public final class a_2 {
    public static final String TAG = "Ads";

    private a_2() {
    }

    public static void A3(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    // Throws IllegalStateException(msg) off the main thread.
    public static void e(String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(msg);
        }
    }

    public static void Q2(String msg) {
        Log.d(TAG, msg);
    }

    public static void d4(String msg, Throwable e) {
        Log.w(TAG, msg, e);
    }
}
