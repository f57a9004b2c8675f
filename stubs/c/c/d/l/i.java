// Stand-in for FirebaseCrashlytics under its shrunk name: a() instance, b(e) record.
package c.c.d.l;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class i extends FirebaseCrashlytics {
    private static final i INSTANCE = new i();

    public static i a() {
        return INSTANCE;
    }

    public void b(Throwable e) {
        recordException(e);
    }
}
