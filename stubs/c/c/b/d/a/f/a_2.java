// Stand-in for the Play Core ReviewManager: a its service, b a handler on the main looper.
package c.c.b.d.a.f;

import android.os.Handler;
import android.os.Looper;

public final class a_2 {
    public final f a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public a_2(f a) {
        this.a = a;
    }
}
