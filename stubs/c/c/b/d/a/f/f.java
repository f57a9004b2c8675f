// Stand-in for the Play Core review service: c_4 the package name; b the connection to the
// store's review service, present only when the Play Store app (com.android.vending) is installed.
package c.c.b.d.a.f;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public final class f {
    public static final c.c.b.d.a.d.f a = new c.c.b.d.a.d.f("ReviewService");

    // Runs each request on the main looper, as the bound service would answer it later.
    public static final class Connection {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void a(Runnable request) {
            handler.post(request);
        }
    }

    public final Context context;
    public final Connection b;
    public final String c_4;

    public f(Context context) {
        this.context = context;
        this.c_4 = context.getPackageName();
        this.b = storeInstalled(context) ? new Connection() : null;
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
