// Stand-in for the Play Core review service: the package name, and the connection to the store's
// review service, present only when the Play Store app (com.android.vending) is installed.
package com.google.android.play.core.review;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.internal.PlayCoreLogger;

public final class ReviewService {
    public static final PlayCoreLogger LOGGER = new PlayCoreLogger("ReviewService");

    // Runs each request on the main looper, as the bound service would answer it later.
    public static final class Connection {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void execute(Runnable request) {
            handler.post(request);
        }
    }

    public final Context context;
    public final Connection connection;
    public final String packageName;

    public ReviewService(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
        this.connection = storeInstalled(context) ? new Connection() : null;
    }

    private static boolean storeInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
