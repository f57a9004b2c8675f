// Stand-in for the Mobile Ads main-thread handler holder.
package c.c.b.b.e.a;

import android.os.Handler;
import android.os.Looper;

public final class wl {
    public static final Handler a = new Handler(Looper.getMainLooper());

    private wl() {
    }
}
